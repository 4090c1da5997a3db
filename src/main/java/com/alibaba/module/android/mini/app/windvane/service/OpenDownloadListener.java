/*
 * Carries one open request from dealUpdate through a mini app download and decides what happens
 * when the download ends. On success, the zip path goes to the service's unpack-and-open step. The
 * same cache info, publish id, configuration and listener go with it. On failure, an
 * OpenFailedTask is posted to the main looper, and that task reports code 8 for data.appId.
 */
package com.alibaba.module.android.mini.app.windvane.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.emas.android.mini.app.common.download.OnMiniAppDownloadListener;
import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.emas.android.windvane.mini.app.cache.MiniAppCacheInfo;
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration;
import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;
import com.alibaba.module.android.mini.app.api.UpdateData;

class OpenDownloadListener implements OnMiniAppDownloadListener {

    final WindVaneMiniAppService service;
    final Context context;
    final MiniAppCacheInfo info;
    final String publishId;
    final MiniAppOpenConfiguration configuration;
    final OnOpenMiniAppListener listener;
    /**
     * OpenFailedTask reads listener and data.appId from here; the other fields are passed on
     * unchanged on success.
     */
    final UpdateData data;

    public OpenDownloadListener(WindVaneMiniAppService service, Context context,
                                final MiniAppCacheInfo info, final String publishId,
                                final MiniAppOpenConfiguration configuration,
                                final OnOpenMiniAppListener listener, final UpdateData data) {
        this.service = service;
        this.context = context;
        this.info = info;
        this.publishId = publishId;
        this.configuration = configuration;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onDownloadFailed(String url, int code, String msg) {
        MiniAppLog.d("WindVaneMiniAppService", "download url: " + url + ", fail: " + msg);
        // The downloader's code is dropped and its message is only logged; the listener is told 8
        // either way, on the main thread.
        new Handler(Looper.getMainLooper()).post(new OpenFailedTask(this));
    }

    @Override
    public void onDownloadSuccess(String url, String filePath) {
        WindVaneMiniAppService.invokeUnpackAndOpen(service, context, info, publishId,
                filePath, configuration, listener);
    }
}
