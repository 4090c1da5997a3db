/*
 * Tells the preload listener about failure 14 for its app id; posted when the app type is neither
 * WindVane nor UniApp.
 */
package com.alibaba.emas.android.mini.app;

class PreloadUnknownTypeFailedRunnable implements Runnable {
    final PreloadUpdateListener outer;

    PreloadUnknownTypeFailedRunnable(PreloadUpdateListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.listener.onPreloadFailed(this.outer.appId, 14);
    }
}
