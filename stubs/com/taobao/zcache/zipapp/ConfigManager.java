// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.zipapp;

import com.taobao.zcache.utils.ConfigStorage;
import com.taobao.zcache.zipapp.utils.ConfigDataUtils;

/** The package list last received, kept across starts. */
public class ConfigManager {
    private static ZipGlobalConfig globalConfig;

    public static synchronized ZipGlobalConfig getLocGlobalConfig() {
        if (globalConfig == null) {
            String json = ConfigStorage.getStringVal("wv_zipapp_config", "global", null);
            globalConfig = json == null ? null : ConfigDataUtils.parseGlobalConfig(json);
        }
        return globalConfig;
    }

    public static synchronized void saveGlobalConfig(ZipGlobalConfig config) {
        globalConfig = config;
        ConfigStorage.putStringVal("wv_zipapp_config", "global", config.json);
    }
}
