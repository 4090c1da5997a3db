package com.alibaba.emas.android.windvane.mini.app.pluginsdk.observer;

import java.util.Map;

/**
 * Callbacks for mini app lifecycle changes; each gets a parameter map whose keys this interface
 * does not fix.
 */
public interface IMiniAppEventObserver {

    /**
     * 小程序启动事件
     * @param params 相关参数
     */
    void onMiniAppStart(Map<String, Object> params);

    /**
     * 小程序从后台转到前台
     * @param params 相关参数
     */
    void onMiniAppShow(Map<String, Object> params);

    /**
     * 小程序从前台转到后台
     * @param params 相关参数
     */
    void onMiniAppHide(Map<String, Object> params);

    /**
     * 小程序关闭
     * @param params 相关参数
     */
    void onMiniAppClose(Map<String, Object> params);
}
