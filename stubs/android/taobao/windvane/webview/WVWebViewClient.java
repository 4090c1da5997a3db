// Stand-in for WindVane's WVWebViewClient (WindVane SDK, not served): offers each resource request
// to the WVEventService listeners (event 1004) and installs the JS bridge into each page.
package android.taobao.windvane.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventResult;
import android.taobao.windvane.service.WVEventService;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WVWebViewClient extends WebViewClient {
    public static final int EVENT_REQUEST_RESOURCE = 1004;

    protected final Context mContext;

    public WVWebViewClient(Context context) {
        mContext = context;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        IWVWebView webView = view instanceof IWVWebView ? (IWVWebView) view : null;
        WVEventResult result = WVEventService.getInstance().onEvent(EVENT_REQUEST_RESOURCE, new WVEventContext(webView, url));
        if (result != null && result.isSuccess && result.resultObj instanceof WebResourceResponse) {
            return (WebResourceResponse) result.resultObj;
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view instanceof WVWebView) {
            ((WVWebView) view).injectBridge();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof WVWebView) {
            ((WVWebView) view).injectBridge();
        }
    }
}
