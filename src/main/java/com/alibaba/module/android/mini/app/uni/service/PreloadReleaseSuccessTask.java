/*
 * Main-thread step after a package is released during preload. It records the app id and version
 * through RequestManager, then tells the preload listener, if there is one, that preload
 * succeeded.
 */
package com.alibaba.module.android.mini.app.uni.service;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.emas.android.mini.app.common.request.RequestManager;

class PreloadReleaseSuccessTask implements Runnable {
    final PreloadReleaseCallback callback;

    public PreloadReleaseSuccessTask(PreloadReleaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The app id and version are recorded even when no listener was given.
        RequestManager.cacheMiniAppInfo(callback.downloadListener.context, callback.downloadListener.data.appId, callback.downloadListener.data.version);
        if (callback.downloadListener.listener != null) {
            callback.downloadListener.listener.onPreloadSuccess(callback.downloadListener.data.appId);
        }
        MiniAppLog.d("UniAppMiniAppService", "cache miniapp data success");
    }
}
