/*
 * Mirrors the callbacks of Android's WebChromeClient as default methods, so an implementation
 * overrides only the ones it needs. Void callbacks do nothing, boolean ones return false, and the
 * two media getters return null.
 */
package com.alibaba.module.android.mini.app.api.windvane;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface IWindVaneWebChromeClientService {

    /**
     * Takes an Intent and does nothing by default.
     */
    default void getFileData(Intent data) {

    }

    default public void onRequestFocus(WebView view) {

    }

    /**
     * Returning false means the chooser request is not taken, so this default never has to invoke
     * filePathCallback.
     */
    default public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    default public void onProgressChanged(WebView view, int newProgress) {

    }

    default public void onReceivedTitle(WebView view, String title) {

    }

    default public void onReceivedIcon(WebView webView, Bitmap bitmap) {

    }

    default public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {

    }

    /**
     * As in WebChromeClient, false lets the WebView handle the dialog itself, while true would
     * oblige the override to confirm or cancel result.
     */
    default public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    default public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    default public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    default public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return false;
    }

    default public void getVisitedHistory(ValueCallback<String[]> callback) {

    }

    /**
     * Null lets the WebView fall back to its own poster and loading view.
     */
    default public android.graphics.Bitmap getDefaultVideoPoster() {
        return null;
    }

    default public android.view.View getVideoLoadingProgressView() {
        return null;
    }
}
