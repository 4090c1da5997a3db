// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.zipapp;

import android.text.TextUtils;

public class ZipAppUpdateManager {
    /** Takes a newer package list and starts fetching its packages. */
    public static void startUpdateApps(ZipGlobalConfig config) {
        if (config == null) {
            return;
        }
        ZipGlobalConfig local = ConfigManager.getLocGlobalConfig();
        if (local == null || !TextUtils.equals(local.v, config.v)) {
            ConfigManager.saveGlobalConfig(config);
            ZipAppDownloaderQueue.getInstance().startUpdateAppsTask();
        }
    }
}
