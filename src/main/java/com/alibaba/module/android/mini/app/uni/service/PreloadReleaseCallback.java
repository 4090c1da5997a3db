/*
 * Turns the SDK's release result into a main-thread task. Code 1 means the package was released
 * and can be opened, so a success task is posted. Any other code posts a failure task.
 */
package com.alibaba.module.android.mini.app.uni.service;

import android.os.Handler;
import android.os.Looper;

import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;

class PreloadReleaseCallback implements IUniMPReleaseCallBack {
    final PreloadDownloadListener downloadListener;

    public PreloadReleaseCallback(PreloadDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onCallBack(int code, Object obj) {
        if (code == 1) { // 释放成功，可以直接打开了
            // 在主线程中操作
            new Handler(Looper.getMainLooper()).post(new PreloadReleaseSuccessTask(this));
        } else { // 释放失败
            // 在主线程中操作
            new Handler(Looper.getMainLooper()).post(new PreloadReleaseFailureTask(this));
        }
    }
}
