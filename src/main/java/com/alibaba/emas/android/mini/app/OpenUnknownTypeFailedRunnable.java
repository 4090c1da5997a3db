/*
 * Tells the open listener about failure 14 for its app id; posted when the updated app's type is
 * neither UniApp nor WindVane.
 */
package com.alibaba.emas.android.mini.app;

class OpenUnknownTypeFailedRunnable implements Runnable {
    final OpenUpdateListener outer;

    OpenUnknownTypeFailedRunnable(OpenUpdateListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.listener.onOpenFailed(this.outer.appId, 14);
    }
}
