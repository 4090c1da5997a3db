/*
 * Tells the preload listener about failure 16 for its app id; posted when no UniApp service is
 * registered.
 */
package com.alibaba.emas.android.mini.app;

class PreloadUniAppFailedRunnable implements Runnable {
    final PreloadUpdateListener outer;

    PreloadUniAppFailedRunnable(PreloadUpdateListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.listener.onPreloadFailed(this.outer.appId, 16);
    }
}
