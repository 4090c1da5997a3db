package com.alibaba.module.android.mini.app.api.uniapp;

import android.content.Context;

import com.alibaba.module.android.mini.app.api.MiniAppInitConfig;
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration;
import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;
import com.alibaba.module.android.mini.app.api.OnPreloadMiniAppListener;
import com.alibaba.module.android.mini.app.api.UpdateData;

/**
 * Contract for opening, updating and preloading mini apps through the uni-app runtime. Every call
 * takes an Android Context and the mini app's appId.
 */
public interface IUniAppMiniAppService {

    /**
     * Prepares the splash view for the given mini app
     * @param context
     */
    void splashViewForApp(Context context,String appId);


    /**
     * Initialization
     *
     * @param context
     * @param initConfig
     */
    void initialize(Context context, MiniAppInitConfig initConfig);

    /**
     * Open Mini App
     *
     * @param context       Current context
     * @param appId         The unique identifier Id of the mini program
     * @param publishId     publish id of the previewed version, null for a plain open
     * @param configuration open configuration
     * @param listener      open Listener
     * @return
     */
    boolean openCacheMiniApp(Context context, String appId, String publishId, MiniAppOpenConfiguration configuration, OnOpenMiniAppListener listener);


    /**
     * Handles update data for the open, using the same publish id, configuration and listener
     * types as openCacheMiniApp.
     */
    void dealUpdate(Context context, String publishId, UpdateData params, MiniAppOpenConfiguration configuration, OnOpenMiniAppListener listener);

    /**
     * Returns nothing, so the preload outcome can only reach the caller through the preload
     * listener.
     */
    void preloadMiniApp(Context context, String appId, OnPreloadMiniAppListener listener);
}
