/*
 * Exercises MiniAppLauncher and the WindVane container through the MiniAppPages helpers: a tap or
 * a launcher call starts the container, started picks out its intent, and webView builds the
 * container to reach its web view. The checks then read what that web view loaded, what its client
 * serves, which toast the launcher showed, or how the page's plugin calls were answered.
 */
package app.miniapp

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.miniapp.MiniAppPages.ACCOUNT
import app.miniapp.MiniAppPages.HOTLINE
import app.miniapp.MiniAppPages.accountPage
import app.miniapp.MiniAppPages.call
import app.miniapp.MiniAppPages.servedPage
import app.miniapp.MiniAppPages.started
import app.miniapp.MiniAppPages.webView
import com.alibaba.emas.android.windvane.mini.app.cache.MiniAppCache
import com.alibaba.module.android.mini.app.windvane.MiniAppActivity as Container
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.BuildConfig
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.env.BackendUrl
import hk.gov.alvilio.mobile.main.MainActivity
import hk.gov.alvilio.mobile.superapp.SuperApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Opening mini apps: update check, download and unpack, the container, the error codes. */
@RunWith(RobolectricTestRunner::class)
class MiniAppLauncherTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theHomeChatButtonOpensTheHotlinePageFromItsUnpackedPackage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { main.findViewById<View>(R.id.chat_bot) }.performClick()

        // The container is built from the intent that the tap started, since Robolectric only
        // records that intent.
        val web = webView(started(Container::class.java))
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://$HOTLINE.app.mini.windvane.suite.emas.alibaba.com/index.html?languge=en"))
        val unpacked = File(app.filesDir, "wvminiapp/cache/$HOTLINE/index.html").readText()
        assertTrue(unpacked.contains("<h1>Hotline</h1>"))
        // The web view's client answers the page's address with the unpacked file's text, so the
        // page is served from the cache on disk.
        assertEquals(unpacked, servedPage(web))
    }

    @Test
    fun withAnotherSecretTheServerRefusesTheRequestsAndOnlyAPreloadedAppStillOpens() {
        val host = MiniAppPages.listScreen()
        MiniAppLauncher.preloadMiniApp(app, ACCOUNT)
        // This waits until the preload has put the app in the cache, before the secret is changed.
        await { MiniAppCache.getInstance().getMiniAppCacheInfo(ACCOUNT) }
        // SuperApp is re-initialised with the same key, host and code but another secret, so from
        // here on the server refuses the requests.
        SuperApp.init(app, BuildConfig.MINI_APP_ACCESS_KEY, "another secret", BackendUrl.of(BuildConfig.MINI_APP_HOST), BuildConfig.MINI_APP_CODE)

        MiniAppLauncher.openMiniApp(host, ACCOUNT)
        assertTrue(servedPage(webView(started(Container::class.java))).contains("<h1>Account management</h1>"))

        MiniAppLauncher.openMiniApp(host, HOTLINE + "0")
        // This id has nothing preloaded and must go to the server, and with the wrong secret that
        // ends as a network error. With the right secret, the next test gets the success-false
        // message for the same id.
        assertEquals(host.getString(R.string.miniapp_error_network_error), await { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun aFailedOpenShowsTheMessageOfItsErrorCodeAndAFailedPreviewTheGenericOne() {
        val host = MiniAppPages.listScreen()
        MiniAppLauncher.openMiniApp(host, HOTLINE + "0")
        assertEquals(host.getString(R.string.miniapp_error_network_response_success_false), await { ShadowToast.getTextOfLatestToast() })

        // The first toast is cleared because it would otherwise satisfy the next await at once.
        ShadowToast.reset()
        MiniAppLauncher.previewMiniApp(host, ACCOUNT, "no-such-publish-id")
        assertEquals(host.getString(R.string.miniapp_open_failed), await { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun aTapOnTheOpenActionSheetAnswersItsOwnIndexAfterAnEmptySheetWasRefused() {
        val web = accountPage()
        // The plugin is called directly rather than through call, so the test does not wait for an
        // answer, and this sheet with index 1 stays open.
        web.callPlugin("WVUIActionSheet", "show", "{\"buttons\":[\"Call\",\"Mail\"],\"_index\":\"1\"}", "sheet")
        assertFalse(call(web, "WVUIActionSheet", "show", "{\"buttons\":[],\"_index\":\"2\"}").first)

        val buttons = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(com.alibaba.module.android.mini.app.windvane.R.id.ll_action_sheet)
        (0 until buttons.childCount).map { buttons.getChildAt(it) }.first { (it as? TextView)?.text == "Mail" }.performClick()
        // The tap fires a wv.actionsheet event, and its JSON payload is cut out of the last
        // evaluated script.
        val event = shadowOf(web).lastEvaluatedJavascript.substringAfter("\"wv.actionsheet\",").removeSuffix(")")
        // The event carries index 1 of the open sheet, not index 2 of the refused one.
        assertEquals(listOf("Mail", "1"), JSONObject(event).let { listOf(it["type"], it["_index"]) })
    }

    @Test
    fun theNavigatorAnswersAnActionItDoesNotKnowWithAnError() {
        val (ok, result) = call(accountPage(), "WVNavigator", "replace", "{}")
        assertFalse(ok)
        assertEquals("HY_NO_HANDLER", JSONObject(result)["ret"])
    }
}
