/*
 * Tells the open listener about failure 15 for its app id; posted when no WindVane service is
 * registered.
 */
package com.alibaba.emas.android.mini.app;

class OpenWindVaneFailedRunnable implements Runnable {
    final OpenUpdateListener outer;

    OpenWindVaneFailedRunnable(OpenUpdateListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.listener.onOpenFailed(this.outer.appId, 15);
    }
}
