package com.alibaba.module.android.mini.app.api;

/**
 * 小程序预加载结果回调
 */
public interface OnPreloadMiniAppListener {

    /**
     * 预加载成功
     */
    void onPreloadSuccess(String appId);

    /**
     * 预加载失败
     */
    void onPreloadFailed(String appId, int errorCode);


}
