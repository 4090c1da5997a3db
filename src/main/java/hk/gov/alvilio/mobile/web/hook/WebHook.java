/*
 * Lists the WebViewClient and WebChromeClient callbacks, with the platform's own parameter lists,
 * as default methods. One hook can then follow the events of both clients and override only the
 * ones it needs, as ProgressWebHook and WebErrorHook do through SimpleWebHook. Where the platform
 * method returns a value, the default here equals what the platform class itself returns by
 * default.
 */
package hk.gov.alvilio.mobile.web.hook;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * The WebViewClient and WebChromeClient callbacks one hook may take part in. Each does nothing by
 * default; a Boolean callback returns true when the hook has handled the event, and a getter
 * returns null when the hook has nothing to give.
 */
public interface WebHook {
    default void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {}

    default Bitmap getDefaultVideoPoster() { return null; }

    default View getVideoLoadingProgressView() { return null; }

    default void getVisitedHistory(ValueCallback<String[]> callback) {}

    default void onCloseWindow(WebView window) {}

    default boolean onConsoleMessage(ConsoleMessage consoleMessage) { return false; }

    /**
     * Like WebChromeClient's default, false opens no new window and leaves resultMsg unsent.
     */
    default boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) { return false; }

    default void onFormResubmission(WebView view, Message dontResend, Message resend) {}

    default void onGeolocationPermissionsHidePrompt() {}

    default void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {}

    default void onHideCustomView() {}

    /**
     * The four JavaScript dialog callbacks answer false like WebChromeClient, which leaves the
     * WebView to show its own dialog; a hook that returns true must confirm or cancel result
     * itself.
     */
    default boolean onJsAlert(WebView view, String url, String message, JsResult result) { return false; }

    default boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) { return false; }

    default boolean onJsConfirm(WebView view, String url, String message, JsResult result) { return false; }

    default boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) { return false; }

    default void onLoadResource(WebView view, String url) {}

    default void onPageCommitVisible(WebView view, String url) {}

    default void onPageFinished(WebView view, String url) {}

    default void onPageStarted(WebView view, String url, Bitmap favicon) {}

    default void onPermissionRequest(PermissionRequest request) {}

    default void onPermissionRequestCanceled(PermissionRequest request) {}

    default void onProgressChanged(WebView view, int newProgress) {}

    default void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {}

    /**
     * Called for main-frame and sub-resource failures alike; request.isForMainFrame tells them
     * apart, as WebErrorHook does.
     */
    default void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {}

    default void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {}

    default void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {}

    default void onReceivedIcon(WebView view, Bitmap icon) {}

    default void onReceivedLoginRequest(WebView view, String realm, String account, String args) {}

    /**
     * Unlike the void WebViewClient method, this one reports whether the hook dealt with the
     * error; whoever takes it must call proceed or cancel on handler.
     */
    default boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { return false; }

    default void onReceivedTitle(WebView view, String title) {}

    default void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {}

    /**
     * false is also WebViewClient's default answer, with which the system ends the app once the
     * render process is gone.
     */
    default boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) { return false; }

    default void onRequestFocus(WebView view) {}

    default void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {}

    default void onScaleChanged(WebView view, float oldScale, float newScale) {}

    default void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {}

    /**
     * false matches WebChromeClient's default; a hook that returns true must later answer
     * filePathCallback, with null to cancel.
     */
    default boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) { return false; }

    /**
     * null lets the WebView fetch the resource itself; a response returned here is used in its
     * place.
     */
    default WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) { return null; }

    /**
     * false lets the WebView handle the key itself.
     */
    default boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) { return false; }

    /**
     * false lets the WebView go on loading the request's URL; true stops it and leaves the
     * navigation to the hook.
     */
    default boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) { return false; }
}
