/*
 * Main-thread runnable that reports a failed preload with code 8 for the app id in its
 * PreloadDownloadListener's data, and does nothing when that listener's preload callback is null.
 */
package com.alibaba.module.android.mini.app.windvane.service;

import com.alibaba.module.android.mini.app.api.OnPreloadMiniAppListener;

class PreloadFailedTask implements Runnable {

    final PreloadDownloadListener downloadListener;

    public PreloadFailedTask(PreloadDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void run() {
        OnPreloadMiniAppListener listener = downloadListener.listener;
        if (listener != null) {
            listener.onPreloadFailed(downloadListener.data.appId, 8);
        }
    }
}
