package hk.gov.alvilio.mobile.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import hk.gov.alvilio.mobile.base.BaseActivity
import hk.gov.alvilio.mobile.web.hook.WebHookDispatcher

/**
 * A screen around one [HookWebView], created in onCreate (after the content view is set) and
 * destroyed with the screen. Subclasses add it to their layout and register their hooks.
 */
abstract class BaseWebActivity : BaseActivity() {

    lateinit var mWebView: HookWebView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWebView = HookWebView(this)
    }

    override fun onDestroy() {
        if (::mWebView.isInitialized) {
            (mWebView.parent as? ViewGroup)?.removeView(mWebView)
            mWebView.destroy()
        }
        super.onDestroy()
    }
}

/**
 * A WebView whose page callbacks (start, progress, title, finish, load error, URL loading) go to
 * the hooks registered in [webHookDispatcher]. JavaScript is on: the hooks style pages through
 * javascript: URLs.
 */
@SuppressLint("SetJavaScriptEnabled")
class HookWebView(context: Context) : WebView(context) {

    val webHookDispatcher = WebHookDispatcher()

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) =
                webHookDispatcher.onPageStarted(view, url, favicon)

            override fun onPageFinished(view: WebView, url: String) =
                webHookDispatcher.onPageFinished(view, url)

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) =
                webHookDispatcher.onReceivedError(view, request, error)

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                webHookDispatcher.shouldOverrideUrlLoading(view, request)
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) =
                webHookDispatcher.onProgressChanged(view, newProgress)

            override fun onReceivedTitle(view: WebView, title: String) =
                webHookDispatcher.onReceivedTitle(view, title)
        }
    }
}
