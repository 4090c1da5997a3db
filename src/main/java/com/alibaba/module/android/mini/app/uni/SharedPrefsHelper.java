/*
 * Reads and writes single values in the private "share_data" SharedPreferences file. It picks the
 * typed getter or setter from the runtime class of the value passed in, and supports String,
 * Integer, Boolean, Float and Long.
 */
package com.alibaba.module.android.mini.app.uni;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
    public SharedPrefsHelper() {
    }

    public static Object getValue(Context context, String key, Object defaultValue) {
        // defaultValue must be non-null, since its class decides the lookup; for example "#FFFFFF"
        // has the simple name String, so getString is used.
        String simpleName = defaultValue.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        if ("String".equals(simpleName)) {
            return sp.getString(key, (String)defaultValue);
        } else if ("Integer".equals(simpleName)) {
            return sp.getInt(key, (Integer)defaultValue);
        } else if ("Boolean".equals(simpleName)) {
            return sp.getBoolean(key, (Boolean)defaultValue);
        } else if ("Float".equals(simpleName)) {
            return sp.getFloat(key, (Float)defaultValue);
        } else {
            // Any other type, such as a Double default, yields null instead of a stored value.
            return "Long".equals(simpleName) ? sp.getLong(key, (Long)defaultValue) : null;
        }
    }

    public static void putValue(Context context, String key, Object object) {
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String)object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer)object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean)object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float)object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long)object);
        }

        // commit writes synchronously and runs even when no branch matched, in which case nothing
        // changes.
        editor.commit();
    }
}
