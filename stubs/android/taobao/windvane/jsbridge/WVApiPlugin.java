// Stand-in for WindVane's WVApiPlugin (WindVane SDK, not served): base of the JS-bridge plugins.
// WVPluginManager creates one instance per plugin name and web view and calls initialize() first.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.webview.IWVWebView;

import com.alibaba.module.android.mini.app.windvane.util.Utils;

public abstract class WVApiPlugin {
    protected Context mContext;
    protected IWVWebView mWebView;
    protected Object mParamObj;
    public boolean isAlive = true;

    public void initialize(Context context, IWVWebView webView, Object paramObj) {
        mContext = context;
        mWebView = webView;
        mParamObj = paramObj;
    }

    public abstract boolean execute(String action, String params, WVCallBackContext callback);

    /** The mini app the hosting page belongs to, read from its virtual-origin url. */
    public String getMiniAppId() {
        return mWebView == null ? "" : Utils.getMiniAppId(mWebView.getUrl());
    }

    protected void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public boolean shouldReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        isAlive = false;
    }
}
