/*
 * Relative subfolder paths for mini-app downloads and temporary files.
 */
package com.alibaba.emas.android.windvane.mini.app.cache;

public class CacheConstants {
    // 小程序路径前准：wvminiapp
    public static final String ZIP_MINI_APP_DOWNLOAD_DIR = "wvminiapp/download";
    public static final String ZIP_MINI_APP_ROOT_TMP_DIR = "wvminiapp/tmp";
}
