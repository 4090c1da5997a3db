/*
 * Opens a full-screen WebView that shows either a remote URL or an inline HTML string, both taken
 * from intent extras that actionStart writes and onCreate reads. onCreate registers its hooks on
 * mWebView's webHookDispatcher before attaching the view and starting the load, so the hooks are
 * in place for the first page callbacks. Two hooks read a stylesheet from the app assets and
 * inject it through a javascript: URL. Another fills the toolbar title from the page, and
 * WebViewLoading drives the progress bar.
 */
package hk.gov.alvilio.mobile.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.databinding.WebViewBinding as ActivityWebViewBinding
import hk.gov.alvilio.mobile.web.hook.IWebViewLoading
import hk.gov.alvilio.mobile.web.hook.ProgressWebHook
import hk.gov.alvilio.mobile.web.hook.SimpleWebHook
import hk.gov.alvilio.mobile.web.hook.WebErrorHook
import app.directlogin.AppSettings
import app.util2.Logger.warnObj
import app.util2.viewBinding

// 內置 WebView 加载器，可通过 url 或 data 加载
class WebActivity : BaseWebActivity() {

    private val binding: ActivityWebViewBinding by viewBinding(ActivityWebViewBinding::inflate)

    override fun contentView(): View {
        return binding.root
    }

    /**
     * @data 传输的数据，可以是url，也可以是html数据
     * @title window 窗口标题
     * @css，html 加载后，需要注入的 css 文件
     * @type data 有两种，url 或 data，分别对应不同的加载方式
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get arguments
        val data = intent.getStringExtra(EXTRA_DATA).orEmpty()
        // Any type other than TYPE_URL, not just TYPE_DATA, makes data load as HTML. A missing
        // extra falls back to a URL load.
        val type = intent.getStringExtra(EXTRA_DATA_TYPE) ?: TYPE_URL
        val title = intent.getStringExtra(EXTRA_TITLE)
        // css is an asset path that is later opened with assets.open, not stylesheet text.
        // actionStart writes an empty string by default, which skips the CSS hook below.
        val css = intent.getStringExtra(EXTRA_CSS)

        // set view
        binding.toolbar.setTitle(title.orEmpty())

        // web container
        mWebView.webHookDispatcher.run {
            // The CSS hook is added only when the css extra is present and not empty.
            if (!css.isNullOrEmpty()) {
                addWebHook(CSSInjectHook(css))
            }
            // The day/night hook is added on every launch, even when no css extra is given.
            addWebHook(DayNightModeHook())
            addWebHook(WebViewHook())
            addWebHook(ProgressWebHook(WebViewLoading()))
            addWebHook(WebErrorHook())
        }

        // Both dimensions are MATCH_PARENT, so the WebView fills webContainer.
        binding.webContainer.addView(
            mWebView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // load data
        if (type == TYPE_URL) {
            mWebView.loadUrl(data)
        } else {
            // The HTML is sent Base64-encoded with the charset in the MIME type. Characters such
            // as '#' or '%' and non-ASCII text then need no percent-encoding and are read as
            // UTF-8.
            mWebView.loadData(
                Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
                "text/html; charset=utf-8",
                "base64"
            )
        }
    }

    inner class WebViewHook : SimpleWebHook {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // The page title is used only while the toolbar title is still empty, as when the
            // caller passed no title. A title from the intent is never replaced.
            val realTitle  = binding.toolbar.getTitle()
            if (realTitle.isEmpty()) {
                binding.toolbar.setTitle(title.orEmpty())
            }
        }
    }

    inner class WebViewLoading : IWebViewLoading {

        override fun onProgressChanged(newProgress: Int) {
            binding.progress.setProgress(newProgress, true)
        }

        override fun startLoading() {
            binding.progress.visibility = View.VISIBLE
        }

        /**
         * Together with startLoading, this shows the bar only while a page is loading.
         */
        override fun stopLoading() {
            binding.progress.visibility = View.GONE
        }
    }

    /**
     * 向 web 页面注入夜间模式样式，并按应用主题设置 data-theme 属性
     */
    inner class DayNightModeHook : SimpleWebHook {

        private val css = "html/css/day_night_mode.css"

        /**
         * Injection repeats on page start, on every progress change and on page finish. Each call
         * appends one more style element to the head and sets data-theme again.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            injectDayNightModeCSS(view, css)
            super.onPageFinished(view, url)
        }

        /// WebView 开始进行加载内容
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            injectDayNightModeCSS(view, css)
        }

        /// WebView 加载进度改变
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            injectDayNightModeCSS(view, css)
        }

        fun injectDayNightModeCSS(webView: WebView?, css: String) {

            // 使用 kotlin 的 try-catch 机制跳过块调用异常
            try {
                // A missing asset or a read error throws here, and the catch below only logs it,
                // so the page keeps loading without the style.
                val input = assets.open(css)
                val buffer = ByteArray(input.available())
                input.read(buffer)
                input.close()

                // Convert the buffer into a string.
                val encoded: String = Base64.encodeToString(buffer, Base64.NO_WRAP)
                // The theme is read on each injection, so every later callback uses the current
                // app setting.
                val isDark = AppSettings.settings.isDarkTheme()
                // With a null view the asset is still read, but nothing is injected.
                if (webView != null) {
                    // for day night mode
                    webView.loadUrl(
                        "javascript:(function() {" +
                                "document.documentElement.setAttribute(" +
                                "'data-theme', '${if (isDark) "dark" else "light"}'" +
                                ");" +
                                "var parent = document.getElementsByTagName('head').item(0);" +
                                "var style = document.createElement('style');" +
                                "style.type = 'text/css';" +
                                // Tell the browser to BASE64-decode the string
                                "style.innerHTML = window.atob('" + encoded + "');" +
                                "parent.appendChild(style)" +
                                "})()"
                    )
                }
            } catch (e: Exception) {
                warnObj("injectCSS failed", e)
            }
        }
    }

    /**
     * Works like DayNightModeHook but without the data-theme attribute. The path given to the
     * constructor is opened from assets on every callback.
     */
    open inner class CSSInjectHook(private val css: String) : SimpleWebHook {

        override fun onPageFinished(view: WebView?, url: String?) {
            injectCSS(view, css)
            super.onPageFinished(view, url)
        }

        /// WebView 开始进行加载内容
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            injectCSS(view, css)
        }

        /// WebView 加载进度改变
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            injectCSS(view, css)
        }

        private fun injectCSS(webView: WebView?, css: String) {

            // 使用 kotlin 的 try-catch 机制跳过块调用异常
            try {
                val input = assets.open(css)
                val buffer = ByteArray(input.available())
                input.read(buffer)
                input.close()

                // Convert the buffer into a string.
                val encoded: String = Base64.encodeToString(buffer, Base64.NO_WRAP)

                if (webView != null) {
                    // Base64 keeps quotes and line breaks in the CSS from breaking the
                    // single-quoted JavaScript string, and atob decodes it inside the page.
                    webView.loadUrl(
                        "javascript:(function() {" +
                                "var parent = document.getElementsByTagName('head').item(0);" +
                                "var style = document.createElement('style');" +
                                "style.type = 'text/css';" +
                                // Tell the browser to BASE64-decode the string
                                "style.innerHTML = window.atob('" + encoded + "');" +
                                "parent.appendChild(style)" +
                                "})()"
                    )
                }
            } catch (e: Exception) {
                warnObj("injectCSS failed", e)
            }
        }
    }

    companion object {
        /**
         * These extra keys are shared by actionStart and onCreate and must match in both.
         */
        private const val EXTRA_DATA = "data"
        private const val EXTRA_DATA_TYPE = "data_type"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_CSS = "css"
        const val TYPE_URL = "url"
        const val TYPE_DATA = "data"

        /**
         * All four extras are written even when empty. With the defaults, data loads as a URL, the
         * toolbar takes the page title and no CSS hook is added.
         */
        fun actionStart(
            context: Context,
            data: String,
            title: String = "",
            type: String = TYPE_URL,
            css: String = ""
        ) {
            val intent = Intent(context, WebActivity::class.java).apply {
                putExtra(EXTRA_DATA, data)
                putExtra(EXTRA_DATA_TYPE, type)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_CSS, css)
            }
            context.startActivity(intent)
        }
    }
}
