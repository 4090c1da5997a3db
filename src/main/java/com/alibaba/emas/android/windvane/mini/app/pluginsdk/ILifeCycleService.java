/*
 * Contract for driving and observing mini-app lifecycles at two levels: the app (start, show,
 * hide, close) and its pages (start, show, hide, end). Callers push events with a free-form
 * parameter map, and observers registered per level receive them.
 */
package com.alibaba.emas.android.windvane.mini.app.pluginsdk;

import com.alibaba.emas.android.windvane.mini.app.pluginsdk.observer.IMiniAppEventObserver;
import com.alibaba.emas.android.windvane.mini.app.pluginsdk.observer.IMiniAppPageEventObserver;

import java.util.Map;

/**
 * 生命周期管理
 */
public interface ILifeCycleService {
    /**
     * 生命周期-通知小程序事件
     */
    void callMiniAppStart(Map<String, Object> params);
    void callMiniAppShow(Map<String, Object> params);
    void callMiniAppHide(Map<String, Object> params);
    void callMiniAppClose(Map<String, Object> params);

    /**
     * 生命周期-注册事件监听
     * @param observer
     */
    void registerMiniAppObserver(IMiniAppEventObserver observer);

    /**
     * 注册page事件监听
     * @param observer
     */
    void registerMiniPageObserver(IMiniAppPageEventObserver observer);


    /**
     * 生命周期-通知小程序Page事件
     */
    void callPageStart(Map<String, Object> params);
    /**
     * Page-level counterparts of the app calls, taking the same map form.
     */
    void callPageShow(Map<String, Object> params);
    void callPageHide(Map<String, Object> params);
    void callPageEnd(Map<String, Object> params);
}
