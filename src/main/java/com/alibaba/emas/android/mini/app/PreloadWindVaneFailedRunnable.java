/*
 * Tells the preload listener about failure 16 for its app id; posted when no WindVane service is
 * registered.
 */
package com.alibaba.emas.android.mini.app;

class PreloadWindVaneFailedRunnable implements Runnable {
    final PreloadUpdateListener outer;

    PreloadWindVaneFailedRunnable(PreloadUpdateListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.listener.onPreloadFailed(this.outer.appId, 16);
    }
}
