/*
 * Static helpers that read the app's label and versionName from PackageManager for the context's
 * own package; any exception, including a missing package, yields null instead of propagating.
 */
package com.alibaba.module.android.core.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {


    /**
     * 获取应用名称
     *
     * @param context 应用上下文
     * @return 应用名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // getApplicationLabel returns a CharSequence; a failure in the String cast or the info
            // lookup ends in the catch below and returns null.
            return (String) packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            //内部无法获取
            return null;
        }

    }

    /**
     * 获取应用版本
     *
     * @param context 应用上下文
     * @return 应用版本
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

}
