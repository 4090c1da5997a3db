package com.alibaba.module.android.mini.app.api;

/**
 * 打开小程序回调，让宿主app感知小程序是否能打开。
 */
public interface OnOpenMiniAppListener {
    /**
     * 业务尝试去打开小程序了
     */
    void onOpenMiniApp();

    /**
     * 小程序打开成功
     */
    void onOpenSuccess(String appId);

    /**
     * 小程序打开失败
     */
    void onOpenFailed(String appId, int errorCode);
}
