/*
 * Starts a one-file download through the shared Downloader instance and passes only its error and
 * per-file finish events to an optional OnMiniAppDownloadListener. Any existing target file is
 * deleted first. Only the file's parent directory goes to the downloader as the storage path, and
 * name is set on the request item. The other downloader callbacks are ignored.
 */
package com.alibaba.emas.android.mini.app.common.download;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.downloader.Downloader;
import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;
import com.taobao.downloader.request.Param;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmasMiniAppDownloader {

    public static void downloadMiniApp(final Context context, String name, String url, File targetFile, String bizId, final OnMiniAppDownloadListener downloadListener) {

        // A null or empty url returns at once, so the listener is never called for that request.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // targetFile must be non-null and have a parent directory. An existing file at that path
        // is removed before the request is queued.
        if (targetFile.exists()) {
            targetFile.delete();
        }

        List<Item> downloadList = new ArrayList<>(1);
        Item item = new Item();
        item.url = url;
        item.name = name;
        downloadList.add(item);
        Param downloadParam = new Param();
        downloadParam.network = 7;

        // The storage path is the parent folder, e.g. /data/x/app.zip gives /data/x.
        downloadParam.fileStorePath = targetFile.getParentFile().getAbsolutePath();
        downloadParam.callbackCondition = 0;
        downloadParam.bizId = bizId;
        downloadParam.priority = 20;
        DownloadRequest request = new DownloadRequest();
        request.downloadList = downloadList;
        request.downloadParam = downloadParam;
        // downloadListener may be null, and each forwarding callback checks it before calling.
        Downloader.getInstance().download(request, new DownloadListener() {
            @Override
            public void onDownloadError(String uniqueId, int errorCode, String errorMsg) {
                if (null != downloadListener) {
                    downloadListener.onDownloadFailed(uniqueId, errorCode, errorMsg);
                }
            }

            @Override
            public void onDownloadFinish(String uniqueId, String downloadPath) {
                if (null != downloadListener) {
                    downloadListener.onDownloadSuccess(uniqueId, downloadPath);
                }
            }

            @Override
            public void onFinish(boolean allSuccess) {
            }

            @Override
            public void onFinishFileMd5(boolean success) {
            }

            @Override
            public void onStartFileMd5Valid(String uniqueId, String md5) {
            }

            @Override
            public void onDownloadProgress(int percent) {
            }

            @Override
            public void onPreDownload() {
            }

            @Override
            public void onDownloadStateChange(String uniqueId, boolean cancel) {
            }

            @Override
            public void onNetworkLimit(int type, Param param, NetworkLimitCallback callback) {
            }
        });

    }
}
