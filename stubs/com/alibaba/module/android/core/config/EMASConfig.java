// Stand-in for EMASConfig, which the EMAS Gradle plugin generates from the app's EMAS console config
// (not served). This build has no EMAS console config, so there are no keys and no module configs.
package com.alibaba.module.android.core.config;

import org.json.JSONObject;

public class EMASConfig {
    public static JSONObject getConfig(String id) {
        return null;
    }

    public static String getPrivateAppKey() {
        return null;
    }

    public static String getPrivateAppSecret() {
        return null;
    }

    public static String getPublicAppKey() {
        return null;
    }

    public static String getPublicAppSecret() {
        return null;
    }
}
