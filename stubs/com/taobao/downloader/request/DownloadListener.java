// Stand-in for the Taobao downloader's DownloadListener (not served).
package com.taobao.downloader.request;

import java.io.IOException;

/**
 * The downloader here never calls the md5, state-change or network-limit callbacks.
 */
public interface DownloadListener {
    void onDownloadError(String url, int errorCode, String errorMsg);

    void onDownloadFinish(String url, String filePath) throws IOException;

    void onFinish(boolean allSuccess);

    void onFinishFileMd5(boolean success);

    void onStartFileMd5Valid(String url, String md5);

    void onDownloadProgress(int percent);

    void onPreDownload();

    void onDownloadStateChange(String url, boolean downloading);

    void onNetworkLimit(int type, Param param, NetworkLimitCallback callback);

    interface NetworkLimitCallback {
        void hurry();

        void cancel();
    }
}
