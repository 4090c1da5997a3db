package com.alibaba.emas.android.windvane.mini.app.pluginsdk.observer;

import java.util.Map;

/**
 * Per-page counterpart of IMiniAppEventObserver, with start, show, hide and end callbacks.
 */
public interface IMiniAppPageEventObserver {

    /**
     * 小程序页面进入事件
     * @param params 相关参数
     */
    void onPageStart(Map<String, Object> params);

    /**
     * 小程序页面展示事件
     * @param params 相关参数
     */
    void onPageShow(Map<String, Object> params);

    /**
     * 小程序页面隐藏事件
     * @param params 相关参数
     */
    void onPageHide(Map<String, Object> params);

    /**
     * 小程序页面结束事件
     * @param params 相关参数
     */
    void onPageEnd(Map<String, Object> params);
}
