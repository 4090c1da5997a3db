// Stand-in for WindVane's WVCallBackContext (WindVane SDK, not served): answers one JS-bridge call
// by running the page's success or failure callback, and fires events into the page.
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWVWebView;

import org.json.JSONObject;

public class WVCallBackContext {
    private final IWVWebView webView;
    private final String callbackId;
    private boolean answered;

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

    /** True once success or error has been sent: each call gets one answer. */
    public boolean isAnswered() {
        return answered;
    }

    /** A result that is no JSON object (e.g. a plain error text) reaches the page as a string. */
    private void callback(boolean ok, String json) {
        answered = true;
        if (webView != null) {
            String result = json == null || json.isEmpty() ? "{}" : json.trim().startsWith("{") ? json : JSONObject.quote(json);
            webView.evaluateJavascript("window.WindVane&&WindVane.onCallback(" + JSONObject.quote(callbackId) + ","
                    + ok + "," + result + ")");
        }
    }
}
