// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.packageapp;

import android.app.Application;

import com.taobao.zcache.zipapp.ZipAppDownloaderQueue;

/** Starts the package cache: packages missing from the last package list are fetched. */
public class WVPackageApp {
    public static void init(Application application, boolean fetchMissing) {
        if (fetchMissing) {
            ZipAppDownloaderQueue.getInstance().startUpdateAppsTask();
        }
    }
}
