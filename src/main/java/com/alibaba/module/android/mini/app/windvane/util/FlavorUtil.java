package com.alibaba.module.android.mini.app.windvane.util;

/**
 * IDE preview mode: when a mini app is opened from the developer IDE, its id is fixed here instead
 * of being read from the page url.
 */
public class FlavorUtil {
    private static boolean ideEnv;
    private static String ideMiniAppId;

    public static boolean isVSCodeIDE() {
        return ideEnv;
    }

    public static void enableIDEEnv(boolean enable) {
        ideEnv = enable;
    }

    public static String getIDEMiniAppID() {
        return ideMiniAppId;
    }

    public static void setIDEMiniAppID(String id) {
        ideMiniAppId = id;
    }
}
