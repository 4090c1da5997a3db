/*
 * Provider handed a WebView through initWebView so an implementation can configure it.
 */
package com.alibaba.module.android.mini.app.api.windvane;

import android.webkit.WebView;

import com.alibaba.module.android.core.api.provider.IProvider;

/**
 * 小程序WebView接口
 */
public interface IMiniAppWebViewProvider extends IProvider {
    void initWebView(WebView webView);
}
