// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.config.entries;

import com.taobao.zcache.config.ZCacheConfigUpdateCallback;

import org.json.JSONObject;

/** Common zcache rules; the config value is a JSON object ("recoveryInterval" in ms). */
public class ZCacheCommonConfig {
    private static final ZCacheCommonConfig instance = new ZCacheCommonConfig();
    public static final ZCacheCommonConfig commonConfig = instance;
    public long recoveryInterval = 24L * 60 * 60 * 1000;

    public static ZCacheCommonConfig getInstance() {
        return instance;
    }

    public void updateCommonRule(ZCacheConfigUpdateCallback callback, String value, String snapshotN) {
        try {
            recoveryInterval = new JSONObject(value).optLong("recoveryInterval", recoveryInterval);
            callback.updateStatus(ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.SUCCESS, 0);
        } catch (Exception e) {
            callback.updateStatus(ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.NULL_DATA, 0);
        }
    }
}
