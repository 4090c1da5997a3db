/*
 * Receives a mini app's info once it has been loaded.
 */
package com.alibaba.module.android.mini.app.windvane.util;

import com.alibaba.module.android.mini.app.api.MiniAppInfo;

public interface MiniAppInfoCallback {
    void onInfoLoaded(MiniAppInfo info);
}
