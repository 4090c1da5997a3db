/*
 * Callback pair through which EmasMiniAppDownloader reports a finished file's path or a failure
 * code and message.
 */
package com.alibaba.emas.android.mini.app.common.download;

public interface OnMiniAppDownloadListener {

    void onDownloadSuccess(String downloadId, String downloadPath);

    void onDownloadFailed(String downloadId, int errorCode, String errorMsg);
}
