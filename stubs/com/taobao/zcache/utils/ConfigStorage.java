// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.zcache.config.ZCacheEnvironment;

/** Values kept in the named preferences file; defaults are returned before zcache has a context. */
public class ConfigStorage {
    private static SharedPreferences prefs(String name) {
        return ZCacheEnvironment.context == null ? null
                : ZCacheEnvironment.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static long getLongVal(String name, String key, long defaultValue) {
        SharedPreferences sp = prefs(name);
        return sp == null ? defaultValue : sp.getLong(key, defaultValue);
    }

    public static void putLongVal(String name, String key, long value) {
        SharedPreferences sp = prefs(name);
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static String getStringVal(String name, String key, String defaultValue) {
        SharedPreferences sp = prefs(name);
        return sp == null ? defaultValue : sp.getString(key, defaultValue);
    }

    public static void putStringVal(String name, String key, String value) {
        SharedPreferences sp = prefs(name);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }
}
