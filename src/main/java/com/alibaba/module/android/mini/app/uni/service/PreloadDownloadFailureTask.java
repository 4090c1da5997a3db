/*
 * Runs on the main thread after a preload download fails, and reports failure code 8 for the
 * requested app id to the preload listener if one was given.
 */
package com.alibaba.module.android.mini.app.uni.service;

class PreloadDownloadFailureTask implements Runnable {
    final PreloadDownloadListener downloadListener;

    public PreloadDownloadFailureTask(PreloadDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void run() {
        if (downloadListener.listener != null) {
            downloadListener.listener.onPreloadFailed(downloadListener.data.appId, 8);
        }
    }
}
