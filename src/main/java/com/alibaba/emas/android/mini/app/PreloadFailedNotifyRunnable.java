/*
 * Posted on the main looper by PreloadUpdateListener.onFailed for every update failure. It passes
 * the error code unchanged to the preload listener and does nothing when that listener is null.
 */
package com.alibaba.emas.android.mini.app;

import com.alibaba.module.android.mini.app.api.OnPreloadMiniAppListener;

class PreloadFailedNotifyRunnable implements Runnable {
    final int errorCode;
    final String appId;
    final PreloadUpdateListener outer;

    /**
     * The app id is the one the update callback received.
     */
    PreloadFailedNotifyRunnable(PreloadUpdateListener outer, String appId, int errorCode) {
        this.outer = outer;
        this.appId = appId;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        OnPreloadMiniAppListener onPreloadMiniAppListener = this.outer.listener;
        if (onPreloadMiniAppListener != null) {
            onPreloadMiniAppListener.onPreloadFailed(this.appId, this.errorCode);
        }
    }
}
