/*
 * Handles the download of an update package before opening. A failure is posted to the main thread
 * as an open failure. A success has the SDK release the package under a chosen name and passes the
 * outcome to UpdateReleaseCallback, which later opens the app. The fields carry the open request,
 * including its configuration, through these callbacks.
 */
package com.alibaba.module.android.mini.app.uni.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.emas.android.mini.app.common.download.OnMiniAppDownloadListener;
import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration;
import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;
import com.alibaba.module.android.mini.app.api.UpdateData;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

class UpdateDownloadListener implements OnMiniAppDownloadListener {

    final Context context;
    final MiniAppOpenConfiguration openConfiguration;
    final String defaultAppId;
    final OnOpenMiniAppListener listener;
    final UpdateData data;
    final UniAppMiniAppService service;

    public UpdateDownloadListener(UniAppMiniAppService service, UpdateData data, Context context, String defaultAppId, MiniAppOpenConfiguration openData, OnOpenMiniAppListener listener) {
        this.service = service;
        this.data = data;
        this.context = context;
        this.defaultAppId = defaultAppId;
        this.openConfiguration = openData;
        this.listener = listener;
    }

    @Override
    public void onDownloadFailed(String url, int errorCode, String errorMsg) {
        MiniAppLog.d("UniAppMiniAppService", "download url: " + url);
        // Posted so that onOpenFailed runs on the main thread, like the other open results.
        new Handler(Looper.getMainLooper()).post(new UpdateDownloadFailureTask(this));
    }

    @Override
    public void onDownloadSuccess(String url, String path) {
        UniMPReleaseConfiguration configuration = new UniMPReleaseConfiguration();
        configuration.wgtPath = path;
        // Uses the same fallback as preload: the server's uniAppId, then the manifest id, then
        // defaultAppId for the release.
        String runName = data.uniAppId;
        if (TextUtils.isEmpty(runName)) {
            runName = UniAppMiniAppService.readAppIdFromWgt(service, context, data.appId, path);
        }
        // runName is passed on even when empty. doOpenMiniApp then falls back to "__UNI__" plus
        // the app id, which matches defaultAppId as dealUpdate builds it.
        DCUniMPSDK.getInstance().releaseWgtToRunPath(TextUtils.isEmpty(runName) ? defaultAppId : runName, configuration, new UpdateReleaseCallback(this, runName));
    }
}
