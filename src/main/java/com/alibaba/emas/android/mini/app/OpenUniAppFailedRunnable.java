/*
 * Tells the open listener about failure 16 for its app id; posted when no UniApp service is
 * registered.
 */
package com.alibaba.emas.android.mini.app;

class OpenUniAppFailedRunnable implements Runnable {
    final OpenUpdateListener outer;

    OpenUniAppFailedRunnable(OpenUpdateListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.listener.onOpenFailed(this.outer.appId, 16);
    }
}
