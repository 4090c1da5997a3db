/*
 * Runs the cache library's one-time startup: `initZCache` stores the environment parameters,
 * starts monitoring, initializes package apps, sets the flag and then requests a config update,
 * while any repeat call only logs an error.
 */
package com.taobao.zcache;

import android.app.Application;

import com.taobao.zcache.config.EnvEnum;
import com.taobao.zcache.config.ZCacheConfigManager;
import com.taobao.zcache.config.ZCacheEnvironment;
import com.taobao.zcache.monitor.ZCacheMonitor;
import com.taobao.zcache.packageapp.WVPackageApp;
import com.taobao.zcache.utils.ZLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class ZCache {
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Synchronized, so concurrent callers run the check and the setup one at a time.
     */
    public synchronized static void initZCache(Application application, String appKey, String appSecret) {
        if(!initialized.get()) {
            ZCacheEnvironment.initParams(application, appKey, appSecret);
            ZCacheMonitor.init();
            WVPackageApp.init(application, true);
            // Set only after the three init calls, so if one of them throws, the flag stays false
            // and a later call retries the whole setup.
            initialized.set(true);        
            ZCacheConfigManager.updateConfig(true);
        } else {
            ZLog.e("ZCache", "ZCache already initialized!");
        }
    }

    public static boolean isInitialized() {
        return initialized.get();
    }

    public static void setEnv(EnvEnum env){
        ZCacheEnvironment.env = env;
    }

    public static void setPackageZipPrefix(String appPrefix){
        ZCacheEnvironment.setPackageZipPrefix(appPrefix);
    }
}
