/*
 * Main-thread step after a failed release during preload. It reports failure code 10 for the app
 * id to the preload listener and logs it, and does nothing when no listener was given.
 */
package com.alibaba.module.android.mini.app.uni.service;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;

class PreloadReleaseFailureTask implements Runnable {
    final PreloadReleaseCallback callback;

    public PreloadReleaseFailureTask(PreloadReleaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.downloadListener.listener != null) {
            callback.downloadListener.listener.onPreloadFailed(callback.downloadListener.data.appId, 10);
            MiniAppLog.d("UniAppMiniAppService", "cache miniapp data failed");
        }
    }
}
