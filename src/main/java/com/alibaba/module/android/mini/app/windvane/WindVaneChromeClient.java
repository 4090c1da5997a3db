/*
 * Chrome client for mini-app WebViews that passes most callbacks to an optional
 * IWindVaneWebChromeClientService, looked up again on each call. When no service is registered,
 * the forwarded callbacks return null or false, or do nothing. Console messages, new windows and
 * file choosers are handled here: new windows get a child WebView whose navigations go to the
 * parent, and file choosers may start a system content picker before the service is consulted.
 */
package com.alibaba.module.android.mini.app.windvane;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.module.android.core.api.provider.IProvider;
import com.alibaba.module.android.core.servicebus.provider.ProviderManager;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.MiniAppInitConfigSingleton;
import com.alibaba.module.android.mini.app.api.windvane.IMiniAppUrlInterceptProvider;
import com.alibaba.module.android.mini.app.api.windvane.IWindVaneWebChromeClientService;

import java.util.List;

class WindVaneChromeClient extends WVWebChromeClient {

    private Activity activity;

    /**
     * The picker allows several items and reports back to the activity with request code 4001, so
     * the activity's result handling must match that code.
     */
    private void startContentPicker(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, 4001);
    }

    private IWindVaneWebChromeClientService getChromeClientService() {
        // The lookup runs on each call, so a service registered after construction is still found;
        // the result may be null.
        return ServiceManager.getInstance().getService(IWindVaneWebChromeClientService.class.getName());
    }

    public WindVaneChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        IWindVaneWebChromeClientService service = getChromeClientService();
        if (service != null) {
            return service.getDefaultVideoPoster();
        }
        return null;
    }

    @Override
    public View getVideoLoadingProgressView() {
        IWindVaneWebChromeClientService service = getChromeClientService();
        if (service != null) {
            return service.getVideoLoadingProgressView();
        }
        return null;
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        IWindVaneWebChromeClientService service = getChromeClientService();
        if (service != null) {
            service.getVisitedHistory(callback);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        MiniAppLog.d("WindVaneWebChromeClient","consoleMessage is: " + consoleMessage.message());
        // Returning true marks the message as handled after it is logged.
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The child WebView only captures the new window's first navigation and never shows a page
        // itself.
        final WebView childView = new WebView(view.getContext());
        childView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each intercept provider gets a chance at the URL in turn, and the first one that
                // returns true stops all further handling.
                List<IProvider> providers = ProviderManager.getInstance().getProvider(IMiniAppUrlInterceptProvider.class.getName());
                if (providers != null){
                    for (IProvider provider : providers) {
                        if (provider instanceof IMiniAppUrlInterceptProvider){
                            IMiniAppUrlInterceptProvider interceptProvider = (IMiniAppUrlInterceptProvider) provider;
                            if (interceptProvider.intercept(view.getContext(), url)){
                                return true;
                            }
                        }
                    }
                }
                // A URL that no provider takes is loaded in the inherited mWebView, which is the
                // parent view, not the child.
                mWebView.loadUrl(url);
                return true;
            }
        });
        // The child is handed back through the transport in resultMsg, and sendToTarget completes
        // the window creation that WebView requested.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(childView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        IWindVaneWebChromeClientService service = getChromeClientService();
        if (service != null) {
            return service.onJsAlert(view, url, message, result);
        }
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        IWindVaneWebChromeClientService service = getChromeClientService();
        if (service != null) {
            return service.onJsBeforeUnload(view, url, message, result);
        }
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        IWindVaneWebChromeClientService service = getChromeClientService();
        if (service != null) {
            return service.onJsConfirm(view, url, message, result);
        }
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // WindVane's own prompt handling runs first, and the service is asked only when that
        // returns false.
        boolean res = super.onJsPrompt(view, url, message, defaultValue, result);
        if (!res) {
            IWindVaneWebChromeClientService service = getChromeClientService();
            if (service != null) {
                res = service.onJsPrompt(view, url, message, defaultValue, result);
            }
        }
        return res;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        IWindVaneWebChromeClientService service = getChromeClientService();
        if (service != null) {
            service.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        IWindVaneWebChromeClientService service = getChromeClientService();
        if (service != null) {
            service.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        IWindVaneWebChromeClientService service = getChromeClientService();
        if (service != null) {
            service.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        IWindVaneWebChromeClientService service = getChromeClientService();
        if (service != null) {
            service.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onRequestFocus(WebView view) {
        IWindVaneWebChromeClientService service = getChromeClientService();
        if (service != null) {
            service.onRequestFocus(view);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true claims the request, so WebView shows no chooser of its own. Nothing is
        // started here and filePathCallback receives null, which cancels the request.
        if (MiniAppInitConfigSingleton.getInstance().getMiniAppInitConfig().isNeedAuthFromApp()){
            filePathCallback.onReceiveValue(null);
            return true;
        }
        // Without a service, no picker is started and false lets WebView fall back to its default
        // handling.
        IWindVaneWebChromeClientService service = getChromeClientService();
        if (service != null) {
            // With no parameters, the picker accepts any type.
            if (fileChooserParams == null) {
                try {
                    // "*/*" 代表所有格式
                    startContentPicker("*/*");
                } catch (Exception e) {
                    MiniAppLog.d("WindVaneWebChromeClient", e.getMessage());
                }
            } else if (fileChooserParams.getAcceptTypes().length > 0) {
                try {
                    if (TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0])) {
                        startContentPicker("*/*");
                    } else {
                        startContentPicker(fileChooserParams.getAcceptTypes()[0]);
                    }

                } catch (Exception e) {
                    MiniAppLog.d("WindVaneWebChromeClient", e.getMessage());
                }
            }
            // The service is called after any picker launch, and its result decides whether the
            // request counts as handled.
            return service.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        return false;
    }


}
