/*
 * Provider that returns a user-agent string for a given mini-app domain.
 */
package com.alibaba.module.android.mini.app.api.windvane;

import com.alibaba.module.android.core.api.provider.IProvider;

public interface IMiniAppUAProvider extends IProvider {

    String getUA(String miniDomain);
}
