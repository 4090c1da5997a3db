package hk.gov.alvilio.mobile.auth

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.service.dialog.HomeFragment
import hk.gov.alvilio.mobile.auth.data.datasource.UserDataSource
import hk.gov.alvilio.mobile.AppTest.Companion.await
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.auth.login.ui.LoginActivity
import hk.gov.alvilio.mobile.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The stand-in's user (stubs/backend/data/auth/users.json). */
const val EMAIL = "chan.taiman@example.com"
const val PASSWORD = "Passw0rd!2024"

/** The home tab of a main screen, once its view is there. */
fun home(main: MainActivity): View =
    await { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()?.view }

/** The sign-in screen, opened the way the user opens it: the home tab's login button. */
fun openLogin(): Pair<MainActivity, LoginActivity> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    home(main).findViewById<View>(R.id.login).performClick()
    return main to Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}

/** Types e-mail and password and taps login. */
fun LoginActivity.submit(email: String, password: String) {
    binding.passwordInput.setText(email) // the binding's passwordInput is the e-mail field
    binding.usernameInput.setText(password)
    findViewById<View>(R.id.btnLogin).performClick()
}

/** Signs the stand-in's user in from the home tab: the main screen the sign-in opens, once the user is saved. */
fun signIn(): ActivityController<MainActivity> {
    val (_, login) = openLogin()
    login.submit(EMAIL, PASSWORD)
    val next = await { shadowOf(login).nextStartedActivity }
    await { runBlocking { UserDataSource.currentUser() } }
    return Robolectric.buildActivity(MainActivity::class.java, next).setup()
}

/** Opens the settings tab (it switches after 50 ms) and gives its row that [match] picks, scrolled to. */
fun settingRow(main: MainActivity, match: (View) -> Boolean): View {
    main.findViewById<View>(R.id.setting_tab).performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    return await {
        val list = main.findViewById<RecyclerView>(R.id.setting_list)
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull(match)
            .also { if (it == null) list.scrollBy(0, list.height / 2) }
    }
}

/** What the sign-in service answers to a request made with [accessToken]: 200 while its session lasts, else 401. */
fun sessionStatus(accessToken: String) =
    (URL(System.getProperty("backend.url") + "/sso-common-api/dalletro/v2/sign").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        setRequestProperty("Authorization", "Bearer $accessToken")
        doOutput = true
        outputStream.close()
        responseCode
    }
