/*
 * Fans out WebView client and chrome callbacks to an ordered list of registered WebHook instances,
 * so several hooks can share one WebView through a single WebHook. Callbacks that return nothing
 * are broadcast to every hook in list order. Callbacks that return Boolean stop at the first hook
 * that returns true and report true, or report false if none does. Callbacks that return an object
 * hand back the first non-null value and skip the remaining hooks. The add, remove and clear
 * methods change the shared list, and that list sets the order every dispatch follows.
 */
package hk.gov.alvilio.mobile.web.hook

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A [WebHook] dispatcher so you can inject multiple [WebHook]s to a single WebView.
 * All callbacks will be invoked in the registered sequence.
 *
 * A [WebHook] which returns **true** if it has handled, preventing next [WebHook] to handle.
 *
 */
class WebHookDispatcher : WebHook {

    /**
     * A CopyOnWriteArrayList makes every forEach walk a snapshot taken when iteration starts. A
     * hook that adds or removes hooks inside a callback therefore throws no
     * ConcurrentModificationException, and the change only applies from the next dispatch onward.
     */
    private val mWebHooks: CopyOnWriteArrayList<WebHook> = CopyOnWriteArrayList()
    /**
     * Adds a [WebHook].
     */
    fun addWebHook(hook: WebHook): WebHookDispatcher {
        // Returns the dispatcher itself, so several addWebHook calls can be chained in one
        // expression.
        mWebHooks.add(hook)
        return this
    }

    /**
     * Adds a collection of [WebHook]s.
     */
    fun addWebHooks(hooks: Collection<WebHook>) {
        mWebHooks.addAll(hooks)
    }

    /**
     * Adds a [WebHook] at the specified position.
     */
    fun addWebHook(position: Int, hook: WebHook) {
        // Follows list insertion rules: position 0 makes the hook the first one consulted. A
        // position below zero or above the current size throws IndexOutOfBoundsException.
        mWebHooks.add(position, hook)
    }

    /**
     * Adds collection of [WebHook]s at the specified position.
     */
    fun addWebHooks(position: Int, hooks: Collection<WebHook>) {
        // The hooks keep the collection's iteration order and are inserted as a block starting at
        // position, which has the same bounds as the single-hook insert.
        mWebHooks.addAll(position, hooks)
    }

    /**
     * Removes all registered [WebHook]s.
     */
    fun clear() {
        mWebHooks.clear()
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        // This is a broadcast with no short-circuit, so every registered hook is called.
        mWebHooks.forEach {
            it.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    /**
     * Finds the first [WebHook] whose class is [clazz].
     */
    fun findWebHookByClass(clazz: Class<out WebHook>): WebHook? {
        // The match is exact class equality, so a registered subclass of clazz is not returned.
        // The search gives null when nothing matches, including when the list is empty.
        return mWebHooks.firstOrNull { it.javaClass == clazz }
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        // The first hook that supplies a non-null bitmap wins and later hooks are not asked. The
        // result is null when no hook supplies one.
        mWebHooks.forEach {
            it.getDefaultVideoPoster()?.let { bitmap ->
                return bitmap
            }
        }
        return null
    }

    override fun getVideoLoadingProgressView(): View? {
        // Works like the video poster lookup: the first non-null view is returned and null only if
        // every hook yields null.
        mWebHooks.forEach {
            it.getVideoLoadingProgressView()?.let { view ->
                return view
            }
        }
        return null
    }

    override fun getVisitedHistory(callback: ValueCallback<Array<String?>>?) {
        // Every hook receives the same callback object, including a null one, and no hook can stop
        // the others from being called.
        mWebHooks.forEach {
            it.getVisitedHistory(callback)
        }
    }

    fun getWebHooks(): List<WebHook> {
        // This is the live backing list rather than a copy, so the caller sees later additions and
        // removals.
        return mWebHooks;
    }

    override fun onCloseWindow(window: WebView) {
        mWebHooks.forEach {
            it.onCloseWindow(window);
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // Short-circuit example: with hooks A, B and C, if A returns false and B returns true, C
        // is never called and the result is true.
        mWebHooks.forEach {
            if (it.onConsoleMessage(consoleMessage)) {
                return true;
            }
        }
        return false
    }

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        // The first hook that returns true claims the new-window request and the rest are skipped.
        // The result is false when no hook claims it, including when the list is empty.
        mWebHooks.forEach {
            if (it.onCreateWindow(view, isDialog, isUserGesture, resultMsg)) {
                return true
            }
        }
        return false
    }

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
        mWebHooks.forEach {
            it.onFormResubmission(view, dontResend, resend)
        }
    }

    override fun onGeolocationPermissionsHidePrompt() {
        mWebHooks.forEach {
            it.onGeolocationPermissionsHidePrompt()
        }
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        // All hooks get the same origin and callback, so more than one hook may act on a single
        // prompt.
        mWebHooks.forEach {
            it.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    override fun onHideCustomView() {
        mWebHooks.forEach {
            it.onHideCustomView()
        }
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // The first hook that returns true takes over the JavaScript alert result, and the hooks
        // after it never see the alert.
        mWebHooks.forEach {
            if (it.onJsAlert(view, url, message, result)) {
                return true
            }
        }
        return false
    }

    override fun onJsBeforeUnload(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // Uses the same first-true-wins rule as onJsAlert, applied to the before-unload dialog.
        mWebHooks.forEach {
            if (it.onJsBeforeUnload(view, url, message, result)) {
                return true
            }
        }
        return false
    }

    override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
        mWebHooks.forEach {
            if (it.onJsConfirm(view, url, message, result)) {
                return true;
            }
        }
        return false
    }

    override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String?, result: JsPromptResult): Boolean {
        mWebHooks.forEach {
            // Later hooks are not consulted once one returns true, so the order of registration
            // decides which hook answers the prompt.
            if (it.onJsPrompt(view, url, message, defaultValue, result)) {
                return true
            }
        }
        return false
    }

    override fun onLoadResource(view: WebView, url: String) {
        mWebHooks.forEach {
            it.onLoadResource(view, url)
        }
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
        mWebHooks.forEach {
            it.onPageCommitVisible(view, url)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        // Page lifecycle events go to every hook in order, whatever each hook does with them.
        mWebHooks.forEach {
            it.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        mWebHooks.forEach {
            it.onPageStarted(view, url, favicon)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // Every hook receives the same PermissionRequest because this dispatch has no
        // short-circuit.
        mWebHooks.forEach {
            it.onPermissionRequest(request)
        }
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest) {
        mWebHooks.forEach {
            it.onPermissionRequestCanceled(request)
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        mWebHooks.forEach {
            it.onProgressChanged(view, newProgress)
        }
    }

    override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
        mWebHooks.forEach {
            it.onReceivedClientCertRequest(view, request)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        mWebHooks.forEach {
            it.onReceivedError(view, request, error)
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        // Every hook is called with the same handler and none can stop the others.
        mWebHooks.forEach {
            it.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        mWebHooks.forEach {
            it.onReceivedHttpError(view, request, errorResponse)
        }
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        mWebHooks.forEach {
            it.onReceivedIcon(view, icon)
        }
    }

    override fun onReceivedLoginRequest(view: WebView, realm: String, account: String?, args: String) {
        mWebHooks.forEach {
            it.onReceivedLoginRequest(view, realm, account, args)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError): Boolean {
        // The first hook that returns true ends the dispatch for this SSL error. If none returns
        // true, the result is false.
        mWebHooks.forEach {
            if (it.onReceivedSslError(view, handler, error)) {
                return true
            }
        }
        return false
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        mWebHooks.forEach {
            it.onReceivedTitle(view, title)
        }
    }

    override fun onReceivedTouchIconUrl(view: WebView, url: String, precomposed: Boolean) {
        mWebHooks.forEach {
            it.onReceivedTouchIconUrl(view, url, precomposed)
        }
    }

    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        // Returns true as soon as one hook reports it handled the render-process loss, otherwise
        // false.
        mWebHooks.forEach {
            if (it.onRenderProcessGone(view, detail)) {
                return true
            }
        }
        return false
    }

    override fun onRequestFocus(view: WebView) {
        mWebHooks.forEach {
            it.onRequestFocus(view)
        }
    }

    override fun onSafeBrowsingHit(view: WebView, request: WebResourceRequest, threatType: Int, callback: SafeBrowsingResponse) {
        // Every hook receives the same SafeBrowsingResponse callback, in order.
        mWebHooks.forEach {
            it.onSafeBrowsingHit(view, request, threatType, callback)
        }
    }

    override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
        mWebHooks.forEach {
            it.onScaleChanged(view, oldScale, newScale)
        }
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        mWebHooks.forEach {
            it.onShowCustomView(view, callback)
        }
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri?>?>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        // Only the first hook that returns true is treated as taking the file chooser, and later
        // hooks are not offered it.
        mWebHooks.forEach {
            if (it.onShowFileChooser(webView, filePathCallback, fileChooserParams)) {
                return true
            }
        }
        return false
    }

    /**
     * Removes a [WebHook].
     */
    fun removeWebHook(hook: WebHook) {
        // Removes the first element equal to hook and does nothing when it is not registered.
        mWebHooks.remove(hook)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        mWebHooks.forEach {
            // The first non-null response is served and the remaining hooks never see the request.
            // A null result means no hook intercepted it.
            it.shouldInterceptRequest(view, request)?.let { response ->
                return response
            }
        }
        return null
    }

    override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
        // The first hook that returns true consumes the key event. The result is false when none
        // does.
        mWebHooks.forEach {
            if (it.shouldOverrideKeyEvent(view, event)) {
                return true
            }
        }
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Example: if two hooks both would return true, only the one registered earlier runs. The
        // result is false when the list is empty.
        mWebHooks.forEach {
            if (it.shouldOverrideUrlLoading(view, request)) {
                return true
            }
        }
        return false
    }
}
