/*
 * Provider asked, with a context and a URL, whether that URL is intercepted.
 */
package com.alibaba.module.android.mini.app.api.windvane;

import android.content.Context;

import com.alibaba.module.android.core.api.provider.IProvider;

public interface IMiniAppUrlInterceptProvider extends IProvider {

    boolean intercept(Context context, String url);
}
