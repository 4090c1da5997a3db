/*
 * Receives the result of downloading a mini app package during preload. A failed download is
 * posted to the main thread as a failure task. A successful one is released by the uni-app SDK to
 * its run path under a chosen name, and PreloadReleaseCallback then reports the outcome. The
 * fields carry the preload request through this chain of callbacks.
 */
package com.alibaba.module.android.mini.app.uni.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.emas.android.mini.app.common.download.OnMiniAppDownloadListener;
import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.module.android.mini.app.api.OnPreloadMiniAppListener;
import com.alibaba.module.android.mini.app.api.UpdateData;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

class PreloadDownloadListener implements OnMiniAppDownloadListener {
    final String defaultAppId;
    final Context context;
    final OnPreloadMiniAppListener listener;
    final UpdateData data;
    final UniAppMiniAppService service;

    public PreloadDownloadListener(UniAppMiniAppService service, UpdateData data, Context context, String defaultAppId, OnPreloadMiniAppListener listener) {
        this.service = service;
        this.data = data;
        this.context = context;
        this.defaultAppId = defaultAppId;
        this.listener = listener;
    }

    @Override
    public void onDownloadFailed(String url, int errorCode, String errorMsg) {
        MiniAppLog.d("UniAppMiniAppService", "download url: " + url + ", fail: " + errorMsg);
        // Posting to the main looper means the preload listener is called on the main thread,
        // whatever thread the downloader used.
        new Handler(Looper.getMainLooper()).post(new PreloadDownloadFailureTask(this));
    }

    @Override
    public void onDownloadSuccess(String url, String path) {
        UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
        configuration.wgtPath = path;
        // Name choice: the server's uniAppId is used first; if it is empty, the id is read from
        // the package manifest; if that is empty too, defaultAppId is used. For example, app id 42
        // with no other id gives __UNI__42.
        String runName = data.uniAppId;
        if (TextUtils.isEmpty(runName)) {
            runName = UniAppMiniAppService.readAppIdFromWgt(service, context, data.appId, path);
        }
        DCUniMPSDK.getInstance().releaseWgtToRunPath(TextUtils.isEmpty(runName) ? defaultAppId : runName, configuration, new PreloadReleaseCallback(this));
    }
}
