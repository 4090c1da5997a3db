package com.alibaba.emas.android.mini.app;

import com.alibaba.module.android.mini.app.api.OnPreloadMiniAppListener;

/**
 * Its poster posts it whether or not a listener exists, so the null check lives in run.
 */
class PreloadFailedNotifyRunnable implements Runnable {
    final int errorCode;
    final String message;
    final PreloadUpdateListener outer;

    /**
     * The message field receives the app id from the update callback.
     */
    PreloadFailedNotifyRunnable(PreloadUpdateListener outer, String message, int errorCode) {
        this.outer = outer;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        OnPreloadMiniAppListener onPreloadMiniAppListener = this.outer.listener;
        if (onPreloadMiniAppListener != null) {
            onPreloadMiniAppListener.onPreloadFailed(this.message, this.errorCode);
        }
    }
}
