/*
 * Main-thread step after an update is released. It records the new version, then opens the app
 * through the service with the request's configuration and listener, and that listener receives
 * the open result.
 */
package com.alibaba.module.android.mini.app.uni.service;

import com.alibaba.emas.android.mini.app.common.request.RequestManager;

class UpdateReleaseSuccessTask implements Runnable {
    final UpdateReleaseCallback callback;

    public UpdateReleaseSuccessTask(UpdateReleaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // doOpenMiniApp records the same id and version again after a successful open.
        RequestManager.cacheMiniAppInfo(callback.downloadListener.context, callback.downloadListener.data.appId, callback.downloadListener.data.version);
        callback.downloadListener.service.doOpenMiniApp(callback.downloadListener.context, callback.downloadListener.data.appId, callback.uniAppId, callback.downloadListener.data.version, callback.downloadListener.openConfiguration, callback.downloadListener.listener);
    }
}
