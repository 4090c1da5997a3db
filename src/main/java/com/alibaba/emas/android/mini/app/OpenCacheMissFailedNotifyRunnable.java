package com.alibaba.emas.android.mini.app;

import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;

/**
 * Sent after both cache fallbacks fail. It carries the update's original error code and the app
 * id.
 */
class OpenCacheMissFailedNotifyRunnable implements Runnable {
    final int errorCode;
    final String appId;
    final OpenUpdateListener outer;

    OpenCacheMissFailedNotifyRunnable(OpenUpdateListener outer, String appId, int errorCode) {
        this.outer = outer;
        this.appId = appId;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        OnOpenMiniAppListener onOpenMiniAppListener = this.outer.listener;
        if (onOpenMiniAppListener != null) {
            onOpenMiniAppListener.onOpenFailed(this.appId, this.errorCode);
        }
    }
}
