/*
 * Drives the main screen's Setting tab under Robolectric. Each test builds MainActivity, taps the
 * tab and waits with await until the list holds the expected number of rows. It then taps rows and
 * follows the Intents they start into the switch, diagnostics and web screens, building each
 * screen from its Intent. The field main holds the screen that settingTab built last, and
 * startedOrNull reads started Intents from that screen only. Language, size and theme choices
 * outlive a test, so the @After step resets them. RecordingWebView shadows every WebView, so the
 * javascript URLs a page is given can be read back.
 */
package app.settings.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.util.Base64
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthStateManager
import app.settings.AppSettings
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.auth.data.datasource.UserDataSource
import hk.gov.alvilio.mobile.auth.data.model.UserModel
import hk.gov.alvilio.mobile.common.widget.VPRToolbar
import hk.gov.alvilio.mobile.main.MainActivity
import hk.gov.alvilio.mobile.setting.ui.hidden.PrivateInfoActivity
import hk.gov.alvilio.mobile.setting.ui.toggle.SwitchFontSizeActivity
import hk.gov.alvilio.mobile.setting.ui.toggle.SwitchLangActivity
import hk.gov.alvilio.mobile.setting.ui.toggle.SwitchThemeModeActivity
import hk.gov.alvilio.mobile.web.WebActivity
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** The Setting tab (page 3 of the main screen) and the screens its rows open. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp", shadows = [SettingsTest.RecordingWebView::class])
class SettingsTest : AppTest() {
    /**
     * Reassigned by each settingTab call; startedOrNull pops Intents off this activity's queue, so
     * Intents started by an earlier main screen are not seen once it is replaced.
     */
    private lateinit var main: ActivityController<MainActivity>

    /**
     * Runs after every test because the AppSettings values and AppCompat's night mode outlive a
     * test and would change the titles, text size and theme that the next test expects.
     */
    @After
    fun forgetTheChoices() {
        AppSettings.language = null
        AppSettings.fontSize = null
        AppSettings.themeMode = null
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun theChosenTextSizeAndLanguageReachTheScreensAndTheTitlesFromTheLayoutJson() {
        val tab = settingTab()
        // The size before any choice is the base of the 1.15 factor checked at the end.
        val size = nameView(tab, "Text size").textSize
        choose<SwitchFontSizeActivity>(tab, "Text size", "Large")
        // The choice finishes the current main screen and starts a new one, so the next step
        // builds the screen from that started Intent rather than reusing main.
        assertTrue(main.get().isFinishing) // the open screens are made again with the choice
        choose<SwitchLangActivity>(settingTab(started(MainActivity::class.java)), "Language", "繁體中文")

        val again = settingTab(started(MainActivity::class.java))
        // Ten names from eleven rows: names skips the spacer, which has no name view.
        assertEquals(
            listOf("帳戶管理", "語言", "字體大小", "顯示", "推送通知", "關於本應用程式", "私隱政策", "使用條款", "重要告示", "應用程式版本"),
            names(again),
        )
        assertEquals(listOf("繁體中文", "大"), listOf(value(again, "語言"), value(again, "字體大小")))
        // Large scales the row title by 1.15. For example, a 42 px title before the choice must
        // now measure 48.3 px, give or take 1 px.
        assertEquals(size * 1.15f, nameView(again, "字體大小").textSize, 1f)
    }

    @Test
    fun darkModeRecreatesTheScreensAtNight() {
        // AppCompat recreates every screen it still counts as open, and Robolectric destroys none:
        // those of earlier tests belong to a message queue that is gone, so they are forgotten.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        // The screen from before the choices is kept so the test can show later that AppCompat
        // replaced it.
        val tab = settingTab()
        val before = main.get()
        // From automatic (the start), switching it off gives light mode; then dark is chosen.
        choose<SwitchThemeModeActivity>(tab, "Display", "Automatic")
        // settingList rather than settingTab, so the recreated screen is read instead of building
        // a new one.
        choose<SwitchThemeModeActivity>(settingList(), "Display", "Dark mode")

        // main.get() now gives the recreated activity; a different instance shows the screen was
        // rebuilt and not only restyled.
        assertNotSame(before, main.get())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertEquals("Dark mode", value(settingList(), "Display"))
    }

    @Test
    fun everyTenthTapOnTheVersionRowOpensTheDiagnostics() {
        val tab = settingTab()
        // After each of the 20 taps, startedOrNull drains the started Intents, so an Intent counts
        // only for the tap that produced it.
        val opened = (1..20).map { row(tab, "App version").performClick(); startedOrNull(PrivateInfoActivity::class.java) }
        // Indices are 0-based and taps 1-based: indices 9 and 19 become taps 10 and 20.
        assertEquals(listOf(10, 20), opened.indices.filter { opened[it] != null }.map { it + 1 })

        // Index 9 holds the Intent started by the tenth tap.
        val info = open<PrivateInfoActivity>(opened[9]!!)
        // The diagnostics list fills after loading, so the test waits until all seven rows are
        // attached before reading the first and last names.
        val rows = await { info.findViewById<RecyclerView>(R.id.list).takeIf { it.childCount == 7 } }
        assertEquals("build", rows.getChildAt(0).findViewById<TextView>(R.id.name).text)
        assertEquals("MNOT device id", rows.getChildAt(6).findViewById<TextView>(R.id.name).text)
    }

    @Test
    fun signingInAddsTheBiometricRowWhereLinkedAndTheLogoutRowLast() {
        val tab = settingTab()
        val signedOut = names(tab)
        assertNull(logoutRow(tab))
        try {
            signIn(authLevel = "0") // not linked: the same rows, then logout
            // Twelve rows: the eleven signed-out rows plus the logout row.
            val unlinked = settingTab(rows = 12)
            assertEquals(signedOut, names(unlinked))
            assertNotNull(logoutRow(unlinked))

            signIn(authLevel = "2") // linked: biometric login after push notifications
            // Thirteen rows: the biometric row is added as well.
            val linked = settingTab(rows = 13)
            // take(5) keeps the names up to Push notifications, so the biometric row must come
            // sixth, with the remaining signed-out names after it.
            assertEquals(signedOut.take(5) + "Biometric login" + signedOut.drop(5), names(linked))
            assertNotNull(logoutRow(linked))
        } finally {
            // The stored user and the auth state outlive the test, so both are cleared even when
            // an assertion fails; otherwise later tests would start signed in.
            runBlocking { UserDataSource.logout() }
            AuthStateManager.getInstance(main.get()).replace(AuthState())
        }
    }

    @Test
    fun aWebRowShowsItsPageWithTheSettingCss() {
        row(settingTab(), "Privacy policy").performClick()
        val web = open<WebActivity>(started(WebActivity::class.java))

        assertEquals("Privacy policy", web.findViewById<VPRToolbar>(R.id.toolbar).getTitle())
        val view = web.mWebView
        // The page arrives as base64-encoded data, so it is decoded before its heading is checked.
        assertTrue(String(Base64.decode(shadowOf(view).lastLoadData.data, Base64.DEFAULT)).startsWith("<h1>Privacy policy</h1>"))
        // The client's onPageFinished is called by hand, because the shadow web view runs no page
        // load; the CSS check below depends on this call.
        shadowOf(view).webViewClient.onPageFinished(view, "about:blank")
        val css = String(web.assets.open("html/css/setting.css").readBytes())
        // Each recorded URL carries its payload between atob(' and '); that part is base64-decoded
        // so the stylesheet can be compared as plain text.
        val injected = (shadowOf(view) as RecordingWebView).urls.map { String(Base64.decode(it.substringAfter("atob('").substringBefore("')"), Base64.DEFAULT)) }
        assertTrue(css in injected)
    }

    @Test
    fun aPageThatFailsToLoadIsReplacedByTheNoNetworkPage() {
        // The address is never fetched: both errors below are fed to the client by hand, and only
        // the main-frame URL must come back as the error page's history URL.
        WebActivity.actionStart(settingTab().context, "http://127.0.0.1:9/page")
        val view = open<WebActivity>(started(WebActivity::class.java)).mWebView
        val client = shadowOf(view).webViewClient
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
        }
        // A sub-resource that fails leaves the page alone; the page itself failing replaces it.
        client.onReceivedError(view, request("http://127.0.0.1:9/logo.png", mainFrame = false), error)
        // Still null, so nothing was loaded in place of the page for the failed sub-resource.
        assertNull(shadowOf(view).lastLoadDataWithBaseURL)
        client.onReceivedError(view, request("http://127.0.0.1:9/page", mainFrame = true), error)
        val page = shadowOf(view).lastLoadDataWithBaseURL
        assertTrue(page.data.contains("No network connection") && page.data.contains("net::ERR_CONNECTION_REFUSED"))
        // The error page keeps the failed address as its history entry.
        assertEquals("http://127.0.0.1:9/page", page.historyUrl)
    }

    /**
     * Only the URL and isForMainFrame vary between the two requests, and isForMainFrame decides
     * whether the client replaces the page; the other members return fixed values.
     */
    private fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Signs in as the sign-in screens leave it: the session (with its ID token) and the user. */
    private fun signIn(authLevel: String) {
        // Seconds since the epoch for iat, with exp one hour later, so the token is valid for the
        // whole test.
        val now = System.currentTimeMillis() / 1000
        val claims = """{"iss":"https://login.example","sub":"s1","aud":"app","iat":$now,"exp":${now + 3600},"authLevel":"$authLevel"}"""
        // An unsigned JWT: header and claims are each URL-safe base64 without padding, joined by a
        // dot, with a trailing dot for the empty signature.
        val idToken = listOf("""{"alg":"none"}""", claims)
            .joinToString(".", postfix = ".") { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        val config = AuthorizationServiceConfiguration(Uri.parse("https://login.example/auth"), Uri.parse("https://login.example/token"))
        val request = TokenRequest.Builder(config, "app").setAuthorizationCode("code").setRedirectUri(Uri.parse("app:/callback")).build()
        val token = TokenResponse.Builder(request).setIdToken(idToken).setAccessToken("token").build()
        // The auth state takes the token response, so the app sees a session that carries this ID
        // token and its authLevel claim.
        AuthStateManager.getInstance(main.get()).replace(AuthState().apply { update(token, null) })
        // The saved user carries the same authLevel as the token's claim.
        runBlocking { UserDataSource.saveUser(UserModel(userId = "u1", accessToken = "token", sub = "s1", authLevel = authLevel)) }
    }

    /** The logout row: the last before the spacer. */
    private fun logoutRow(list: RecyclerView): View? = list.getChildAt(list.childCount - 2).findViewById(R.id.logout)

    /** Records every URL a web view is told to load (the CSS is injected as javascript: URLs). */
    @Implements(WebView::class)
    class RecordingWebView : ShadowWebView() {
        // Kept per shadow in call order; each WebView has its own shadow, so the list covers one
        // web view.
        val urls = mutableListOf<String>()

        @Implementation
        override fun loadUrl(url: String) {
            // Recorded before super runs, so the shadow's own record of loaded URLs is kept as
            // well.
            urls += url
            super.loadUrl(url)
        }
    }

    /** Opens the main screen (as the launcher does, or from [intent]) on its Setting tab. */
    private fun settingTab(intent: Intent? = null, rows: Int = 11): RecyclerView {
        // setup() takes the activity through create, start and resume to visible, so the tab can
        // be tapped at once; with a null intent Robolectric supplies a default one.
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        main.get().findViewById<View>(R.id.setting_tab).performClick()
        return settingList(rows)
    }

    /** The Setting tab once its [rows] are in (those from the layout JSON and the spacer included). */
    private fun settingList(rows: Int = 11): RecyclerView =
        await { main.get().findViewById<RecyclerView>(R.id.setting_list)?.takeIf { it.isShown && it.childCount == rows } }

    /** Taps [row] on the tab, then [choice] on the switch screen it opens; that screen closes. */
    private inline fun <reified T : Activity> choose(tab: RecyclerView, row: String, choice: String) {
        row(tab, row).performClick()
        // The switch screen is built from the Intent the row started, and the choice is found by
        // name in that screen's own list.
        row(open<T>(started(T::class.java)).findViewById(R.id.list), choice).performClick()
        // One pass of the main looper, so the work posted by the choice, such as closing the
        // switch screen or recreating the main one, runs before the caller goes on.
        await { true }
    }

    /**
     * mapNotNull drops children without a name view, such as the spacer.
     */
    private fun names(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.name)?.text?.toString() }

    /**
     * Only children the RecyclerView has attached are searched, so a row scrolled out of view is
     * not found and first throws NoSuchElementException.
     */
    private fun nameView(list: RecyclerView, name: String): TextView =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name) }.first { it?.text == name }

    /**
     * The row view is the name view's direct parent; clicks are sent to it.
     */
    private fun row(list: RecyclerView, name: String): View = nameView(list, name).parent as View

    /**
     * The value text sits in the same row as the name.
     */
    private fun value(list: RecyclerView, name: String) = row(list, name).findViewById<TextView>(R.id.value).text.toString()

    private inline fun <reified T : Activity> open(intent: Intent): T = Robolectric.buildActivity(T::class.java, intent).setup().get()

    /**
     * Pops started Intents until one names the class. Intents passed over are dropped, and null
     * means the queue ran out.
     */
    private fun startedOrNull(activity: Class<*>): Intent? =
        generateSequence { shadowOf(main.get()).nextStartedActivity }.firstOrNull { it.component?.className == activity.name }

    /**
     * Waits up to await's default 10 s for the Intent to be started.
     */
    private fun started(activity: Class<*>): Intent = await { startedOrNull(activity) }
}
