// Stand-in for WindVane's WVStandardEventCenter (WindVane SDK, not served): fires an event into a page.
package android.taobao.windvane.standardmodal;

import android.taobao.windvane.webview.WVWebView;

import org.json.JSONObject;

public class WVStandardEventCenter {
    public static void postNotificationToJS(WVWebView webView, String event, String data) {
        if (webView != null) {
            webView.evaluateJavascript("window.WindVane&&WindVane.fireEvent(" + JSONObject.quote(event) + ","
                    + (data == null ? "{}" : data) + ")");
        }
    }
}
