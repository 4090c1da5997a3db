// Stand-in for WindVane's WVCallBackContext (WindVane SDK, not served): answers one JS-bridge call
// by running the page's success or failure callback, and fires events into the page.
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWVWebView;

import org.json.JSONObject;

public class WVCallBackContext {
    private final IWVWebView webView;
    private final String callbackId;

    public WVCallBackContext(IWVWebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public IWVWebView getWebview() {
        return webView;
    }

    public void success() {
        success(new WVResult());
    }

    public void success(WVResult result) {
        result.setSuccess();
        success(result.toJsonString());
    }

    public void success(String json) {
        callback(true, json);
    }

    public void error() {
        WVResult result = new WVResult();
        result.setResult(WVResult.FAIL);
        error(result);
    }

    public void error(WVResult result) {
        if (WVResult.SUCCESS.equals(result.getResult())) {
            result.setResult(WVResult.FAIL);
        }
        callback(false, result.toJsonString());
    }

    public void error(String json) {
        callback(false, json);
    }

    public void fireEvent(String event) {
        fireEvent(event, "{}");
    }

    public void fireEvent(String event, String data) {
        if (webView != null) {
            webView.evaluateJavascript("window.WindVane&&WindVane.fireEvent(" + JSONObject.quote(event) + ","
                    + (data == null ? "{}" : data) + ")");
        }
    }

    private void callback(boolean ok, String json) {
        if (webView != null) {
            webView.evaluateJavascript("window.WindVane&&WindVane.onCallback(" + JSONObject.quote(callbackId) + ","
                    + ok + "," + (json == null || json.isEmpty() ? "{}" : json) + ")");
        }
    }
}
