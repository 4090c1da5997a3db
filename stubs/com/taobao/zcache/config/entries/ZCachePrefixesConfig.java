// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.config.entries;

import com.taobao.zcache.config.ZCacheConfigUpdateCallback;

import org.json.JSONObject;

/** Url prefixes served from packages: prefix -> package name. */
public class ZCachePrefixesConfig {
    private static final ZCachePrefixesConfig instance = new ZCachePrefixesConfig();
    private JSONObject prefixes = new JSONObject();

    public static ZCachePrefixesConfig getInstance() {
        return instance;
    }

    public void updatePrefixesInfos(String value, ZCacheConfigUpdateCallback callback, String snapshotN) {
        boolean ok = parseConfig(value);
        callback.updateStatus(ok ? ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.SUCCESS
                : ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.NULL_DATA, 0);
    }

    public boolean parseConfig(String config) {
        try {
            JSONObject json = new JSONObject(config);
            JSONObject data = json.optJSONObject("prefixes");
            prefixes = data != null ? data : json;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
