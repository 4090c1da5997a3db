package hk.gov.alvilio.mobile.web.hook

import android.text.Html
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import hk.gov.alvilio.mobile.R

/**
 * Replaces a page that failed to load with an error page: the no-network title and message and
 * the WebView's own description of the error. Failures of a page's sub-resources are left alone.
 */
class WebErrorHook : SimpleWebHook {

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (view == null || request?.isForMainFrame != true) return
        val context = view.context
        val page = "<html><body><h3>${Html.escapeHtml(context.getString(R.string.app_network_disconnect_title))}</h3>" +
            "<p>${Html.escapeHtml(context.getString(R.string.app_network_disconnect_message))}</p>" +
            "<p><small>${Html.escapeHtml(error?.description ?: "")}</small></p></body></html>"
        view.loadDataWithBaseURL(null, page, "text/html", "utf-8", request.url?.toString())
    }
}
