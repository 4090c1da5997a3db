// Stand-in for WindVane's WVWebView (WindVane SDK, not served): an Android WebView with the JS bridge.
// Pages call WindVane.call(plugin, method, params, onSuccess, onFailure); the call is handed to the
// plugin registered under that name (or alias) in WVPluginManager, on the main thread, and the
// plugin answers through a WVCallBackContext.
package android.taobao.windvane.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.WVResult;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

public class WVWebView extends WebView implements IWVWebView {
    public static final String BRIDGE_NAME = "__windvane__";
    /** Installed into each page: the WindVane object pages call plugins through. */
    public static final String BRIDGE_JS = "(function(){if(window.WindVane&&window.WindVane.__n)return;var c={},n=0;"
            + "window.WindVane={__n:1,call:function(o,m,p,s,f){var id=''+(++n);c[id]=[s,f];"
            + BRIDGE_NAME + ".call(o,m,typeof p==='string'?p:JSON.stringify(p||{}),id);},"
            + "onCallback:function(id,ok,r){var k=c[id];delete c[id];if(k&&k[ok?0:1])k[ok?0:1](r);},"
            + "fireEvent:function(e,d){document.dispatchEvent(new CustomEvent(e,{detail:d}));}};})();";

    private final Map<String, WVApiPlugin> plugins = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WVUIModel uiModel;

    public WVWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof WVWebChromeClient) {
            ((WVWebChromeClient) client).mWebView = this;
        }
        super.setWebChromeClient(client);
    }

    /** Runs one bridge call: finds (or creates) the plugin and executes the method. */
    public void callPlugin(String plugin, String method, String params, String callbackId) {
        String[] alias = WVPluginManager.getAlias(plugin, method);
        if (alias != null) {
            plugin = alias[0];
            method = alias[1];
        }
        WVCallBackContext callback = new WVCallBackContext(this, callbackId);
        WVApiPlugin instance = plugins.get(plugin);
        if (instance == null) {
            instance = WVPluginManager.createPlugin(plugin, getContext(), this);
            if (instance != null) {
                plugins.put(plugin, instance);
            }
        }
        boolean handled = false;
        if (instance != null) {
            try {
                handled = instance.execute(method, params, callback);
            } catch (RuntimeException e) {
                WVResult result = new WVResult();
                result.setResult(WVResult.FAIL);
                result.addData("msg", String.valueOf(e.getMessage()));
                callback.error(result);
                return;
            }
        }
        if (!handled && !callback.isAnswered()) {
            WVResult result = new WVResult();
            result.setResult("HY_NO_HANDLER");
            callback.error(result);
        }
    }

    /** Hands an activity result to the plugins that ask for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WVApiPlugin plugin : plugins.values()) {
            if (plugin.shouldReceiveActivityResult(requestCode, resultCode, data)) {
                plugin.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void destroyPlugins() {
        for (WVApiPlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
        plugins.clear();
    }

    public void injectBridge() {
        evaluateJavascript(BRIDGE_JS);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void evaluateJavascript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    @Override
    public void showLoadingView() {
        if (uiModel == null && getContext() instanceof Activity) {
            uiModel = new WVUIModel((Activity) getContext(), this, null);
        }
        if (uiModel != null) {
            uiModel.showLoadingView();
        }
    }

    @Override
    public void hideLoadingView() {
        if (uiModel != null) {
            uiModel.hideLoadingView();
        }
    }

    private class Bridge {
        @JavascriptInterface
        public void call(String plugin, String method, String params, String callbackId) {
            mainHandler.post(() -> callPlugin(plugin, method, params, callbackId));
        }
    }
}
