/*
 * Handles the update result for an open started by MiniAppService.updateAndOpenMiniApp. On failure
 * it may first save JSAPI permission info, then either tries a cached copy through the WindVane
 * and UniApp services or posts the error. On success it hands the update to the backend that
 * matches the app type, looked up by interface name in ServiceManager. Failures raised here reach
 * the open listener through runnables posted to the main looper; on a cache hit or a handled
 * update, the listener is passed to the backend instead.
 */
package com.alibaba.emas.android.mini.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.emas.android.mini.app.common.request.OnUpdateListener;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration;
import com.alibaba.module.android.mini.app.api.MiniAppType;
import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;
import com.alibaba.module.android.mini.app.api.UpdateData;
import com.alibaba.module.android.mini.app.api.uniapp.IUniAppMiniAppService;
import com.alibaba.module.android.mini.app.api.windvane.IWindVaneMiniAppService;

class OpenUpdateListener implements OnUpdateListener {
    /**
     * App id from the open request, read by the failure runnables for a missing backend or an
     * unknown type. onFailed uses the id its caller passes in.
     */
    final String appId;
    /**
     * Holds the publish id given to updateAndOpenMiniApp. It is null for a plain open.
     */
    final String publishId;
    final MiniAppOpenConfiguration configuration;
    final Context context;
    final OnOpenMiniAppListener listener;
    final MiniAppService miniAppService;

    public OpenUpdateListener(MiniAppService miniAppService, Context context, String publishId, MiniAppOpenConfiguration configuration, OnOpenMiniAppListener listener, String appId) {
        this.miniAppService = miniAppService;
        this.context = context;
        this.publishId = publishId;
        this.configuration = configuration;
        this.listener = listener;
        this.appId = appId;
    }

    /**
     * Example: errorCode 5, hasUpdate false and a null publishId tries both caches and, if both
     * miss, reports 5. errorCode 11 saves permission info and reports 11 with no fallback.
     */
    @Override
    public void onFailed(String appId, boolean hasUpdate, int errorCode, UpdateData updateData) {
        MiniAppLog.d("MiniAppService", "update failed, errorCode: " + errorCode + ", hasUpdate: " + hasUpdate);
        // For codes 11, 7 and 6 the permission info in updateData is saved through WindVane when
        // that service is registered. This runs before the fallback choice, so both failure
        // branches get it.
        if (errorCode == 11 || errorCode == 7 || errorCode == 6) {
            IWindVaneMiniAppService windVaneMiniAppService = ServiceManager.getInstance().getService(IWindVaneMiniAppService.class.getName());
            if (windVaneMiniAppService != null) {
                windVaneMiniAppService.saveJsapiPlatformPermissionInfo(this.context, updateData);
            }
        }
        // The cache fallback applies only to an open without a publish id where no newer version
        // exists and the code is not 11. A preview with a publish id always reports the failure.
        if (errorCode != 11 && !hasUpdate && TextUtils.isEmpty(this.publishId)) {
            IWindVaneMiniAppService windVaneMiniAppService = ServiceManager.getInstance().getService(IWindVaneMiniAppService.class.getName());
            boolean openResult = false;
            if (windVaneMiniAppService != null) {
                // The fallback tries WindVane first, then UniApp, in the same order as
                // openMiniAppInternal. A successful cache open hands the listener to that backend,
                // so nothing more is posted.
                openResult = windVaneMiniAppService.openCacheMiniApp(this.context, appId, this.publishId, this.configuration, this.listener);
            }
            if (openResult) {
                return;
            }
            IUniAppMiniAppService uniAppMiniAppService = ServiceManager.getInstance().getService(IUniAppMiniAppService.class.getName());
            if (uniAppMiniAppService != null) {
                openResult = uniAppMiniAppService.openCacheMiniApp(this.context, appId, this.publishId, this.configuration, this.listener);
            }
            if (openResult) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new OpenCacheMissFailedNotifyRunnable(this, appId, errorCode));
            return;
        }
        // Reached for code 11, when a newer version exists, or when a publish id was given.
        new Handler(Looper.getMainLooper()).post(new OpenFailedNotifyRunnable(this, appId, errorCode));
    }

    @Override
    public void onSuccess(UpdateData updateData) {
        // The app type picks the backend. If that backend is missing from ServiceManager, UniApp
        // posts 16 and WindVane posts 15; any other type posts 14. Each failure is posted only
        // when a listener exists.
        if (updateData.miniAppInfo.getAppType() == MiniAppType.UniApp) {
            IUniAppMiniAppService uniAppMiniAppService = ServiceManager.getInstance().getService(IUniAppMiniAppService.class.getName());
            if (uniAppMiniAppService != null) {
                uniAppMiniAppService.dealUpdate(this.context, this.publishId, updateData, this.configuration, this.listener);
                return;
            }
            MiniAppLog.d("MiniAppService", "open mini app failed, you need use uni app first.");
            if (this.listener != null) {
                new Handler(Looper.getMainLooper()).post(new OpenUniAppFailedRunnable(this));
            }
        } else if (updateData.miniAppInfo.getAppType() == MiniAppType.WindVane) {
            IWindVaneMiniAppService windVaneMiniAppService = ServiceManager.getInstance().getService(IWindVaneMiniAppService.class.getName());
            if (windVaneMiniAppService != null) {
                windVaneMiniAppService.dealUpdate(this.context, this.publishId, updateData, this.configuration, this.listener);
                // Only the WindVane path saves the permission info after a successful update.
                windVaneMiniAppService.saveJsapiPlatformPermissionInfo(this.context, updateData);
                return;
            }
            MiniAppLog.d("MiniAppService", "open mini app failed, you need use WindVane first.");
            if (this.listener != null) {
                new Handler(Looper.getMainLooper()).post(new OpenWindVaneFailedRunnable(this));
            }
        } else {
            if (this.listener != null) {
                new Handler(Looper.getMainLooper()).post(new OpenUnknownTypeFailedRunnable(this));
            }
        }
    }
}
