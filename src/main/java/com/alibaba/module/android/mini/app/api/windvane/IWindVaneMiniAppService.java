package com.alibaba.module.android.mini.app.api.windvane;

import android.app.Application;
import android.content.Context;

import com.alibaba.module.android.mini.app.api.MiniAppInitConfig;
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration;
import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;
import com.alibaba.module.android.mini.app.api.OnPreloadMiniAppListener;
import com.alibaba.module.android.mini.app.api.UpdateData;

/**
 * Counterpart of IUniAppMiniAppService for the WindVane container. Here initialize takes the
 * Application rather than a plain Context.
 */
public interface IWindVaneMiniAppService {

    /**
     * Initialization
     * @param application
     * @param initConfig
     */
    void initialize(Application application, MiniAppInitConfig initConfig);

    /**
     * Opening a local mini program
     *
     * @param context  Current context
     * @param appId  Mini program only ID
     * @param publishId publish id of the previewed version, null for a plain open
     * @param configuration Open Configuration
     * @param listener Open the Listener
     * @return
     */
    boolean openCacheMiniApp(Context context, String appId, String publishId, MiniAppOpenConfiguration configuration, OnOpenMiniAppListener listener);

    /**
     * Handles update data for the open, using the same publish id, configuration and listener
     * types as openCacheMiniApp.
     */
    void dealUpdate(Context context, String publishId, UpdateData params, MiniAppOpenConfiguration configuration, OnOpenMiniAppListener listener);

    /**
     * Preload variant of dealUpdate. It also takes a publish id, update data and a configuration,
     * but reports through a preload listener.
     */
    void dealPreload(Context context, String publishId, UpdateData updateData, MiniAppOpenConfiguration configuration, OnPreloadMiniAppListener listener);

    /**
     * 存储jsapi权限
     * @param context
     * @param configInfo
     */
    void saveJsapiPlatformPermissionInfo(Context context, UpdateData configInfo);
}
