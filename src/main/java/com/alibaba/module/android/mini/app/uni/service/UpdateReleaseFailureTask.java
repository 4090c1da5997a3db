/*
 * Main-thread step after an update release fails. It reports open failure code 10 for the app id
 * to the open listener, if one was given.
 */
package com.alibaba.module.android.mini.app.uni.service;

class UpdateReleaseFailureTask implements Runnable {
    final UpdateReleaseCallback callback;

    public UpdateReleaseFailureTask(UpdateReleaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.downloadListener.listener != null) {
            callback.downloadListener.listener.onOpenFailed(callback.downloadListener.data.appId, 10);
        }
    }
}
