package app.miniapp

import android.content.Intent
import android.taobao.windvane.webview.WVWebView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.ClickThrottle
import com.alibaba.module.android.mini.app.windvane.MiniAppActivity as Container
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.miniapp.MiniAppActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test helpers: the mini-app screens the program starts, and what the host's web view does with a page. */
object MiniAppPages {
    const val HOTLINE = "1511849695770875154432"
    const val ACCOUNT = "YOUR_MINI_APP_ID"

    /** The next started activity of [activity], skipping the others (e.g. permission requests). */
    fun started(activity: Class<*>): Intent = AppTest.await(20_000) {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == activity.name }
    }

    /** The mini-app list screen, once the server's apps are in. */
    fun listScreen(): MiniAppActivity {
        val list = Robolectric.buildActivity(MiniAppActivity::class.java).setup().get()
        AppTest.await { list.findViewById<RecyclerView>(R.id.mini_list).takeIf { names(it).isNotEmpty() } }
        return list
    }

    fun names(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.mini_app_name)?.text?.toString() }

    /** Opens the account mini app from a tap on its row and returns the page's web view. */
    fun accountPage(): WVWebView {
        val rows = listScreen().findViewById<RecyclerView>(R.id.mini_list)
        // The rows take one tap a second, counted across screens (and so across tests).
        AppTest.await { (System.currentTimeMillis() - (ClickThrottle getLastClickTime "mini_app_list") >= 1000).takeIf { it } }
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.mini_app_name)?.text == "Account management" }.performClick()
        return webView(started(Container::class.java))
    }

    /** Starts the WindVane container from [intent] and returns its web view. */
    fun webView(intent: Intent): WVWebView {
        val container = Robolectric.buildActivity(Container::class.java, intent).setup().get()
        return find(container.window.decorView)!!
    }

    /** What the page's address is answered with: the web view asks its client, as for each request. */
    fun servedPage(web: WVWebView): String {
        val url = shadowOf(web).lastLoadedUrl
        return shadowOf(web).webViewClient.shouldInterceptRequest(web, url)!!.data.readBytes().toString(Charsets.UTF_8)
    }

    /** Calls [plugin].[action] as the page's WindVane.call does; the page's answer: success?, result. */
    fun call(web: WVWebView, plugin: String, action: String, params: String): Pair<Boolean, String> {
        val id = "c" + System.nanoTime()
        web.callPlugin(plugin, action, params, id)
        return answer(web, id)
    }

    /** The page's answer to its call [id], once it comes: success?, result. */
    fun answer(web: WVWebView, id: String): Pair<Boolean, String> {
        val script = AppTest.await(15_000) { shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("(\"$id\",") } }
        val answer = script.substringAfter("(\"$id\",").removeSuffix(")")
        return answer.substringBefore(',').toBoolean() to answer.substringAfter(',')
    }

    private fun find(view: View): WVWebView? = when (view) {
        is WVWebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
