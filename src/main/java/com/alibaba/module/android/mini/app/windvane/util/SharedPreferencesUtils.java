/*
 * Saves and reads simple settings in one private SharedPreferences file, which prefs opens on each
 * call. setParam picks the typed put from the runtime type of the value. getParam picks the typed
 * get from the runtime type of the default, so a key must be read with a default of the same type
 * it was written with.
 */
package com.alibaba.module.android.mini.app.windvane.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Container settings (such as "webview_color") in one preferences file; the default value's type
 * picks how a value is read.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "emas_mini_app_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double and String included, is stored as text, so the Double 1.5 is
            // saved as "1.5". A Double default in getParam likewise reads through getString and
            // returns a String.
            editor.putString(key, String.valueOf(value));
        }
        // apply changes the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
