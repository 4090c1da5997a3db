/*
 * Takes the result of one download started by dealPreload. On success it forwards the saved zip
 * path to the service's unpack-and-preload step, with the cache info, configuration and preload
 * listener it was built with. On failure it posts a PreloadFailedTask. Unlike the open path, a
 * successful preload leads to no activity launch.
 */
package com.alibaba.module.android.mini.app.windvane.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.emas.android.mini.app.common.download.OnMiniAppDownloadListener;
import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.emas.android.windvane.mini.app.cache.MiniAppCacheInfo;
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration;
import com.alibaba.module.android.mini.app.api.OnPreloadMiniAppListener;
import com.alibaba.module.android.mini.app.api.UpdateData;

/**
 * Keeps the preload request until the download ends, and publishId holds the one given to
 * dealPreload. A failure is reported as code 8 on the main thread.
 */
class PreloadDownloadListener implements OnMiniAppDownloadListener {

    final WindVaneMiniAppService service;
    final Context context;
    final MiniAppCacheInfo info;
    final String publishId;
    final MiniAppOpenConfiguration configuration;
    final OnPreloadMiniAppListener listener;
    /**
     * data supplies the app id that PreloadFailedTask reports; info carries the id, version,
     * status and privilege flag that dealPreload built from the same data.
     */
    final UpdateData data;

    public PreloadDownloadListener(WindVaneMiniAppService service, Context context,
                                   final MiniAppCacheInfo info, final String publishId,
                                   final MiniAppOpenConfiguration configuration,
                                   final OnPreloadMiniAppListener listener, final UpdateData data) {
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
        MiniAppLog.d("WindVaneMiniAppService", "download failed url: " + url + ", fail: " + msg);
        new Handler(Looper.getMainLooper()).post(new PreloadFailedTask(this));
    }

    @Override
    public void onDownloadSuccess(String appId, String filePath) {
        MiniAppLog.d("WindVaneMiniAppService", "APPID=" + appId + "=" + filePath);
        // Unpacking, caching and the success callback all start from this call, on whatever thread
        // the downloader invokes it from.
        WindVaneMiniAppService.invokeUnpackAndPreload(service, context, info, publishId,
                filePath, configuration, listener);
    }
}
