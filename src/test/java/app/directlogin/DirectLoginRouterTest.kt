package app.directlogin

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import app.bookmark.TokenService
import app.layout.ui.openServices
import app.layout.ui.row
import app.layout.ui.started
import app.layout.ui.startedScreen
import app.miniapp.MiniAppPages
import backend.ServicesRoutes
import com.alibaba.module.android.mini.app.windvane.MiniAppActivity as Container
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Opening a service (route per type, click statistics) and deep links into a service. */
@RunWith(RobolectricTestRunner::class)
class DirectLoginRouterTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private var main: ActivityController<MainActivity>? = null

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    /** Follows [link] as the system hands it to the main screen: at start, then as a new intent. */
    private fun follow(link: String) {
        main?.newIntent(view(link)) ?: run { main = Robolectric.buildActivity(MainActivity::class.java, view(link)).setup() }
        // The link's loading dialog comes and goes before the next link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        await { (main!!.get().supportFragmentManager.findFragmentByTag("LoadingDialog")?.isAdded != true).takeIf { it } }
    }

    /** Lets another app (or a browser, for http links) handle VIEW links of [scheme]. */
    private fun handler(pkg: String, scheme: String) {
        val activity = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(activity)
        shadowOf(app.packageManager).addIntentFilterForActivity(activity,
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme(scheme) })
    }

    private fun viewed(): String = started { it.action == Intent.ACTION_VIEW }.dataString!!

    @Test
    fun bothLinkFormsReachTheMainScreenAndOpenTheirServiceOthersOpenNothing() {
        for (link in listOf("vpr://app?id=1004", "https://www.deeplinks.example/app?id=1004")) {
            val target = app.packageManager.resolveActivity(view(link).addCategory(Intent.CATEGORY_BROWSABLE), 0)
            assertEquals(MainActivity::class.java.name, target?.activityInfo?.name)
        }
        // Another host or path, an unknown id or none: nothing opens, so the first screen opened
        // is the one of the last link.
        listOf("vpr://other?id=1001", "https://www.deeplinks.example/news?id=1001", "vpr://app?id=9999", "vpr://app",
            "vpr://app?id=1004").forEach(::follow)
        assertEquals("https://www.mobile-app.example/traffic?lang=en", startedScreen("WebActivity").getStringExtra("data"))
        follow("https://www.deeplinks.example/app?id=1001")
        assertEquals("https://www.mobile-app.example/e-report?lang=en", startedScreen("WebActivity").getStringExtra("data"))
    }

    @Test
    fun eachRouteTypeOpensItsKindOfTarget() {
        // An app: its store link, else (not installed) the market, else (installed) its scheme.
        handler("com.example.market", "market")
        follow("vpr://app?id=1007")
        assertEquals("market://details?id=hk.example.crimealert", viewed())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "hk.example.crimealert" })
        handler("hk.example.crimealert", "crimealert")
        follow("vpr://app?id=1007")
        assertEquals("crimealert://open", viewed())
        handler("com.example.browser", "https")
        follow("vpr://app?id=1007")
        assertEquals("https://apps.mobile-app.example/crimealert", viewed())
        // The browser, and a mini app at its page with its parameters (the web viewer: above).
        follow("vpr://app?id=1008")
        assertEquals("https://www.mobile-app.example/home?lang=en", viewed())
        follow("vpr://app?id=1006")
        val miniApp = MiniAppPages.started(Container::class.java)
        assertEquals(MiniAppPages.HOTLINE, miniApp.getStringExtra("mini_app_id"))
        assertTrue(miniApp.getStringExtra("url")!!.endsWith("#/pages/index?from=services"))
    }

    @Test
    fun aTappedServiceIsCountedOnTheServerAtTheNextUpload() {
        val before = ServicesRoutes.clicks["1002"] ?: 0
        val (_, services) = openServices()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row(services, "Lost Property").performClick()
        startedScreen("WebActivity")
        // The upload that the upload work (ServicesClicksUploadWorker) and each return to the
        // foreground run; the tap's record is written in the background, so it is tried until sent.
        val upload = TokenService.factory.create()
        await { runBlocking { upload.uploadClicks() }; ServicesRoutes.clicks["1002"]?.takeIf { it > before } }
    }
}
