package com.alibaba.emas.android.mini.app;

import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;

/**
 * Sent after both cache fallbacks fail. It carries the update's original error code, and the
 * message field receives the app id.
 */
class OpenCacheMissFailedNotifyRunnable implements Runnable {
    final int errorCode;
    final String message;
    final OpenUpdateListener outer;

    OpenCacheMissFailedNotifyRunnable(OpenUpdateListener outer, String message, int errorCode) {
        this.outer = outer;
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        OnOpenMiniAppListener onOpenMiniAppListener = this.outer.listener;
        if (onOpenMiniAppListener != null) {
            onOpenMiniAppListener.onOpenFailed(this.message, this.errorCode);
        }
    }
}
