/*
 * Main-thread runnable that tells the open listener held by an OpenDownloadListener that opening
 * failed with code 8, and skips the call when no listener was given.
 */
package com.alibaba.module.android.mini.app.windvane.service;

import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;

class OpenFailedTask implements Runnable {

    final OpenDownloadListener downloadListener;

    public OpenFailedTask(OpenDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void run() {
        OnOpenMiniAppListener listener = downloadListener.listener;
        if (listener != null) {
            listener.onOpenFailed(downloadListener.data.appId, 8);
        }
    }

}
