// Stand-in for WindVane's WVEventContext (WindVane SDK, not served): the page and url of an event.
package android.taobao.windvane.service;

import android.taobao.windvane.webview.IWVWebView;

public class WVEventContext {
    public IWVWebView webView;
    public String url;

    public WVEventContext(IWVWebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }
}
