package app.fenroria

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppSettings
import backend.MessagesRoutes
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.main.MainActivity
import hk.gov.alvilio.mobile.setting.ui.toggle.SwitchLangActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The device's push registration with the notification server and the app's backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // the Setting tab's rows all in view
class PushRegistrarTest : AppTest() {
    @After
    fun forgetTheLanguage() {
        AppSettings.language = null
    }

    @Test
    fun theStartRegistersTheDeviceAndALanguageChangeIsSignedWithItsKey() {
        // a new install on a server that knows no device: AppSettings keeps the preferences of the
        // first test's app, and with them the device id an earlier test may have registered
        AppSettings.mnsDeviceId = null
        MessagesRoutes.mnsDevices.clear()
        MessagesRoutes.appDevices.clear()
        // the home page asks for location and notifications; once it has them, it syncs and registers
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val device = await {
            MessagesRoutes.mnsDevices.entries.firstOrNull { it.value["public-key"].asString == AppSettings.mnsPublicKey }
                ?.takeIf { MessagesRoutes.appDevices.containsKey(it.key) }?.value
        }
        assertEquals("h", device["type"].asString)
        main.findViewById<View>(R.id.setting_tab).performClick()
        await { main.findViewById<RecyclerView>(R.id.setting_list)?.takeIf { it.isShown }?.let { row(it, "Language") } }.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SwitchLangActivity::class.java.name, next.component!!.className)
        val lang = Robolectric.buildActivity(SwitchLangActivity::class.java, next).setup().get()
        await { row(lang.findViewById(R.id.list), "繁體中文") }.performClick()
        // the server takes the update only when Authorization signs its Date and body with the registered key
        await { device["lang"]?.asString?.takeIf { it == "tc" } }
    }

    private fun row(list: RecyclerView, name: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.name)?.text == name }
}
