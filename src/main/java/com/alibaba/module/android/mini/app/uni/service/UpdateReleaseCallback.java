/*
 * Carries the release result to the main thread. Code 1 posts UpdateReleaseSuccessTask to open the
 * app; any other code posts UpdateReleaseFailureTask.
 */
package com.alibaba.module.android.mini.app.uni.service;

import android.os.Handler;
import android.os.Looper;

import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;

class UpdateReleaseCallback implements IUniMPReleaseCallBack {
    final UpdateDownloadListener downloadListener;
    /**
     * The name chosen for opening. It may be empty when neither the server nor the manifest
     * supplied an id.
     */
    final String uniAppId;

    public UpdateReleaseCallback(UpdateDownloadListener downloadListener, String uniAppId) {
        this.downloadListener = downloadListener;
        this.uniAppId = uniAppId;
    }

    @Override
    public void onCallBack(int code, Object obj) {
        if (code == 1) { // 释放成功，可以直接打开了
            // 在主线程中操作
            new Handler(Looper.getMainLooper()).post(new UpdateReleaseSuccessTask(this));
        } else { // 释放失败
            // 在主线程中操作
            new Handler(Looper.getMainLooper()).post(new UpdateReleaseFailureTask(this));
        }
    }
}
