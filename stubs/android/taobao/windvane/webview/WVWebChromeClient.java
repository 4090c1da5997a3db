// Stand-in for WindVane's WVWebChromeClient (WindVane SDK, not served); mWebView is the page it serves.
package android.taobao.windvane.webview;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WVWebChromeClient extends WebChromeClient {
    protected IWVWebView mWebView;

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }
}
