package hk.gov.alvilio.mobile.web.hook

import android.graphics.Bitmap
import android.webkit.WebView

/**
 * Hands the page's loading state on to [loading]: start, each progress step, stop.
 */
class ProgressWebHook(private val loading: IWebViewLoading) : SimpleWebHook {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        loading.startLoading()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        loading.onProgressChanged(newProgress)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        loading.stopLoading()
    }
}
