/*
 * Main-thread step after an update package download fails. It reports open failure code 8 for the
 * app id to the open listener, if one was given.
 */
package com.alibaba.module.android.mini.app.uni.service;

class UpdateDownloadFailureTask implements Runnable {
    final UpdateDownloadListener downloadListener;

    public UpdateDownloadFailureTask(UpdateDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void run() {
        if (downloadListener.listener != null) {
            downloadListener.listener.onOpenFailed(downloadListener.data.appId, 8);
        }
    }
}
