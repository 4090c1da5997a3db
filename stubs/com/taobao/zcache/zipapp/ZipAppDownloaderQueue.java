// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.zipapp;

import android.taobao.windvane.file.FileManager;

import com.taobao.downloader.Downloader;
import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;
import com.taobao.downloader.request.Param;
import com.taobao.zcache.config.ZCacheEnvironment;
import com.taobao.zcache.utils.ConfigStorage;
import com.taobao.zcache.utils.ZLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/** Fetches the packages of the package list that are missing or older into filesDir/zcache/apps. */
public class ZipAppDownloaderQueue {
    private static final ZipAppDownloaderQueue instance = new ZipAppDownloaderQueue();

    public static ZipAppDownloaderQueue getInstance() {
        return instance;
    }

    public void startUpdateAppsTask() {
        ZipGlobalConfig config = ConfigManager.getLocGlobalConfig();
        if (config == null || ZCacheEnvironment.context == null) {
            return;
        }
        final File downloads = FileManager.createFolder(ZCacheEnvironment.context, "zcache/download");
        final File apps = FileManager.createFolder(ZCacheEnvironment.context, "zcache/apps");
        for (Map.Entry<String, String[]> app : config.apps.entrySet()) {
            final String name = app.getKey();
            final String version = app.getValue()[1];
            if (version.equals(ConfigStorage.getStringVal("wv_zipapp_config", name, null))) {
                continue;
            }
            Item item = new Item();
            item.url = app.getValue()[0];
            item.name = name + ".zip";
            Param param = new Param();
            param.fileStorePath = downloads.getAbsolutePath();
            param.bizId = "zcache";
            DownloadRequest request = new DownloadRequest();
            request.downloadList = new ArrayList<>();
            request.downloadList.add(item);
            request.downloadParam = param;
            Downloader.getInstance().download(request, new DownloadListener() {
                @Override
                public void onDownloadError(String url, int errorCode, String errorMsg) {
                    ZLog.w("ZipAppDownloaderQueue", "package " + name + " failed: " + errorMsg);
                }

                @Override
                public void onDownloadFinish(String url, String filePath) {
                    if (FileManager.unzip(filePath, new File(apps, name).getAbsolutePath())) {
                        ConfigStorage.putStringVal("wv_zipapp_config", name, version);
                    }
                    new File(filePath).delete();
                }

                @Override
                public void onFinish(boolean allSuccess) {
                }

                @Override
                public void onFinishFileMd5(boolean success) {
                }

                @Override
                public void onStartFileMd5Valid(String url, String md5) {
                }

                @Override
                public void onDownloadProgress(int percent) {
                }

                @Override
                public void onPreDownload() {
                }

                @Override
                public void onDownloadStateChange(String url, boolean downloading) {
                }

                @Override
                public void onNetworkLimit(int type, Param param, NetworkLimitCallback callback) {
                }
            });
        }
    }
}
