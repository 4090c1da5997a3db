/*
 * Gives each process its own WebView data directory by using the process name, or the package name
 * when that is empty, as the directory suffix.
 */
package com.alibaba.module.android.mini.app.api;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * 工具类
 */
public class MiniAppUtils {
    /**
     * 隔离WebView缓存数据目录
     */
    public static void handleWebViewDir(Context context) {
        // Application.getProcessName and WebView.setDataDirectorySuffix exist only from Android P,
        // so older versions return without changing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String processName = Application.getProcessName();
        WebView.setDataDirectorySuffix(TextUtils.isEmpty(processName) ? context.getPackageName() : processName);
    }
}
