// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.config.entries;

import com.taobao.zcache.config.ZCacheConfigUpdateCallback;

/** The custom package config, kept as the latest value. */
public class ZCacheCustomPackageAppConfig {
    private static final ZCacheCustomPackageAppConfig instance = new ZCacheCustomPackageAppConfig();
    public String config;

    public static ZCacheCustomPackageAppConfig getInstance() {
        return instance;
    }

    public void updateCustomConfig(ZCacheConfigUpdateCallback callback, String value, String snapshotN) {
        config = value;
        callback.updateStatus(ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.SUCCESS, 0);
    }
}
