/*
 * Posted to the main looper by OpenUpdateListener.onFailed when no cache fallback runs. It reports
 * the update's error code and app id to the open listener and skips the call when that listener is
 * null.
 */
package com.alibaba.emas.android.mini.app;

import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;

/**
 * Used for update failures where no cache fallback is tried.
 */
class OpenFailedNotifyRunnable implements Runnable {
    final int errorCode;
    final String appId;
    final OpenUpdateListener outer;

    OpenFailedNotifyRunnable(OpenUpdateListener outer, String appId, int errorCode) {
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
