/*
 * Handles the update result for a preload started by MiniAppService. Every failure, whatever its
 * code, is posted to the preload listener with no cache fallback. On success the app type picks
 * the backend: WindVane receives the update data through dealPreload, while UniApp is asked to run
 * its own preload for the stored app id. A backend missing from ServiceManager, or an unknown
 * type, is reported through a failure runnable posted to the main looper.
 */
package com.alibaba.emas.android.mini.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.emas.android.mini.app.common.request.OnUpdateListener;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.MiniAppType;
import com.alibaba.module.android.mini.app.api.OnPreloadMiniAppListener;
import com.alibaba.module.android.mini.app.api.UpdateData;
import com.alibaba.module.android.mini.app.api.uniapp.IUniAppMiniAppService;
import com.alibaba.module.android.mini.app.api.windvane.IWindVaneMiniAppService;

class PreloadUpdateListener implements OnUpdateListener {
    final String appId;
    final Context context;
    final OnPreloadMiniAppListener listener;
    final MiniAppService miniAppService;

    public PreloadUpdateListener(MiniAppService miniAppService, Context context, OnPreloadMiniAppListener listener, String appId) {
        this.miniAppService = miniAppService;
        this.context = context;
        this.listener = listener;
        this.appId = appId;
    }

    @Override
    public void onFailed(String appId, boolean hasUpdate, int errorCode, UpdateData updateData) {
        MiniAppLog.d("MiniAppService", "update failed, errorCode: " + errorCode + ", hasUpdate: " + hasUpdate);
        // As in the open path, codes 11, 7 and 6 save the permission info in updateData through
        // WindVane before the failure is reported.
        if (errorCode == 11 || errorCode == 7 || errorCode == 6) {
            IWindVaneMiniAppService windVaneMiniAppService = ServiceManager.getInstance().getService(IWindVaneMiniAppService.class.getName());
            if (windVaneMiniAppService != null) {
                windVaneMiniAppService.saveJsapiPlatformPermissionInfo(this.context, updateData);
            }
        }
        // The failure names the app id given to this callback, not the stored field.
        new Handler(Looper.getMainLooper()).post(new PreloadFailedNotifyRunnable(this, appId, errorCode));
    }

    @Override
    public void onSuccess(UpdateData updateData) {
        if (updateData.miniAppInfo.getAppType() == MiniAppType.WindVane) {
            IWindVaneMiniAppService windVaneMiniAppService = ServiceManager.getInstance().getService(IWindVaneMiniAppService.class.getName());
            if (windVaneMiniAppService != null) {
                // dealPreload receives null for both the publish id and the configuration, since a
                // preload has neither.
                windVaneMiniAppService.dealPreload(this.context, null, updateData, null, this.listener);
                windVaneMiniAppService.saveJsapiPlatformPermissionInfo(this.context, updateData);
                return;
            }
            MiniAppLog.d("MiniAppService", "preload mini app failed");
            if (this.listener != null) {
                new Handler(Looper.getMainLooper()).post(new PreloadWindVaneFailedRunnable(this));
            }
        } else if (updateData.miniAppInfo.getAppType() == MiniAppType.UniApp) {
            final IUniAppMiniAppService uniAppMiniAppService = ServiceManager.getInstance().getService(IUniAppMiniAppService.class.getName());
            if (uniAppMiniAppService != null) {
                // The UniApp service receives the stored app id and the listener directly; the
                // update data is not passed on.
                uniAppMiniAppService.preloadMiniApp(this.context, this.appId, this.listener);
                return;
            }
            MiniAppLog.d("MiniAppService", "preload mini app failed");
            if (this.listener != null) {
                new Handler(Looper.getMainLooper()).post(new PreloadUniAppFailedRunnable(this));
            }
        } else {
            MiniAppLog.d("MiniAppService", "preload miniapp failed");
            // An unknown type fails with code 14, while a missing WindVane or UniApp service fails
            // with 16.
            if (this.listener != null) {
                new Handler(Looper.getMainLooper()).post(new PreloadUnknownTypeFailedRunnable(this));
            }
        }
    }
}
