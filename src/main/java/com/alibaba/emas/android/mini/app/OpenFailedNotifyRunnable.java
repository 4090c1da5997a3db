package com.alibaba.emas.android.mini.app;

import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;

/**
 * Used for update failures where no cache fallback is tried. The message field receives the app
 * id.
 */
class OpenFailedNotifyRunnable implements Runnable {
    final int errorCode;
    final String message;
    final OpenUpdateListener outer;

    OpenFailedNotifyRunnable(OpenUpdateListener outer, String message, int errorCode) {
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
