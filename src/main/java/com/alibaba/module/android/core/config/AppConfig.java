/*
 * Static facade over EMASConfig for config objects and for the public and private app keys and
 * secrets. Each getter catches NoClassDefFoundError, which is raised when EMASConfig is absent at
 * runtime, logs an error and returns null, so callers must handle null from every method.
 */
package com.alibaba.module.android.core.config;

import android.util.Log;

import org.json.JSONObject;

/**
 * EMAS 配置读取入口
 */
public class AppConfig {
    private static final String TAG = "EMAS-AppConfig";


    /**
     * id selects the config entry; the result is null when the EMASConfig class cannot be loaded.
     */
    public static JSONObject getConfig(String id) {
        try {
            // Only NoClassDefFoundError is caught, so any other exception or error thrown by
            // EMASConfig reaches the caller.
            return EMASConfig.getConfig(id);
        } catch (NoClassDefFoundError e) {
            Log.e(TAG, "please make suer you use plugin com.aliyun.ams:emas-module");
            return null;
        }

    }

    /**
     * 获取 privateKey
     *
     * @return privateKey
     */
    public static String getPrivateAppKey() {
        try {
            return EMASConfig.getPrivateAppKey();
        } catch (NoClassDefFoundError e) {
            Log.e(TAG, "please make sure you use plugin com.aliyun.ams:emas-module");
            return null;
        }
    }

    public static String getPrivateAppSecret() {
        try {
            return EMASConfig.getPrivateAppSecret();
        } catch (NoClassDefFoundError e) {
            Log.e(TAG, "please make sure you use plugin com.aliyun.ams:emas-module");
            return null;
        }
    }

    public static String getPublicAppKey() {
        try {
            return EMASConfig.getPublicAppKey();
        } catch (NoClassDefFoundError e) {
            Log.e(TAG, "please make sure you use plugin com.aliyun.ams:emas-module");
            return null;
        }
    }

    public static String getPublicAppSecret() {
        try {
            return EMASConfig.getPublicAppSecret();
        } catch (NoClassDefFoundError e) {
            Log.e(TAG, "please make sure you use plugin com.aliyun.ams:emas-module");
            return null;
        }
    }
}
