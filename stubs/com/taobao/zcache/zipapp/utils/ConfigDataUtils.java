// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.zipapp.utils;

import com.taobao.zcache.zipapp.ZipGlobalConfig;

import java.util.Iterator;

import org.json.JSONObject;

public class ConfigDataUtils {
    /** Reads {"v": ..., "apps": {name: {"url": ..., "v": ...}}}, also when wrapped in "data". */
    public static ZipGlobalConfig parseGlobalConfig(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.optJSONObject("data") != null ? root.optJSONObject("data") : root;
            ZipGlobalConfig config = new ZipGlobalConfig();
            config.v = data.optString("v", "0");
            config.json = data.toString();
            JSONObject apps = data.optJSONObject("apps");
            if (apps != null) {
                for (Iterator<String> it = apps.keys(); it.hasNext(); ) {
                    String name = it.next();
                    JSONObject app = apps.getJSONObject(name);
                    config.apps.put(name, new String[]{app.optString("url"), app.optString("v")});
                }
            }
            return config;
        } catch (Exception e) {
            return null;
        }
    }
}
