/*
 * Fans mini-app and page lifecycle events out to registered observers through one shared instance.
 * Observers of two kinds go into separate lists. Each call method forwards its parameter map
 * unchanged to every observer of the matching kind, in registration order, so only observers
 * registered before a call receive it.
 */
package com.alibaba.module.android.mini.app.service.lifecycle;

import com.alibaba.emas.android.windvane.mini.app.pluginsdk.ILifeCycleService;
import com.alibaba.emas.android.windvane.mini.app.pluginsdk.observer.IMiniAppEventObserver;
import com.alibaba.emas.android.windvane.mini.app.pluginsdk.observer.IMiniAppPageEventObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LifeCycleService implements ILifeCycleService {

    /**
     * Filled by registerMiniAppObserver and read only by the four app-level call methods.
     */
    private List<IMiniAppEventObserver> miniAppObservers = new ArrayList<>();

    private List<IMiniAppPageEventObserver> miniAppPageObservers = new ArrayList<>();

    /**
     * Created lazily by getInstance on first use, and the private constructor makes that the only
     * way to obtain one.
     */
    public static LifeCycleService instance;

    private LifeCycleService() {
    }

    public static LifeCycleService getInstance() {
        if (null == instance) {
            instance = new LifeCycleService();
        }
        return instance;
    }

    @Override
    public void callMiniAppClose(Map<String, Object> param) {
        // An exception thrown by one observer propagates out of the loop, so observers after it
        // miss this event.
        for (IMiniAppEventObserver eventObserver : miniAppObservers) {
            eventObserver.onMiniAppClose(param);
        }
    }

    @Override
    public void callMiniAppHide(Map<String, Object> param) {
        for (IMiniAppEventObserver eventObserver : miniAppObservers) {
            eventObserver.onMiniAppHide(param);
        }
    }

    @Override
    public void callMiniAppShow(Map<String, Object> param) {
        for (IMiniAppEventObserver eventObserver : miniAppObservers) {
            eventObserver.onMiniAppShow(param);
        }
    }

    @Override
    public void callMiniAppStart(Map<String, Object> param) {
        for (IMiniAppEventObserver eventObserver : miniAppObservers) {
            eventObserver.onMiniAppStart(param);
        }
    }


    /**
     * Page events go only to page observers, so an observer registered through
     * registerMiniAppObserver never sees them.
     */
    @Override
    public void callPageEnd(Map<String, Object> param) {
        for (IMiniAppPageEventObserver eventObserver : miniAppPageObservers) {
            eventObserver.onPageEnd(param);
        }
    }

    @Override
    public void callPageHide(Map<String, Object> param) {
        for (IMiniAppPageEventObserver eventObserver : miniAppPageObservers) {
            eventObserver.onPageHide(param);
        }
    }

    @Override
    public void callPageShow(Map<String, Object> param) {
        for (IMiniAppPageEventObserver eventObserver : miniAppPageObservers) {
            eventObserver.onPageShow(param);
        }
    }

    @Override
    public void callPageStart(Map<String, Object> param) {
        for (IMiniAppPageEventObserver eventObserver : miniAppPageObservers) {
            eventObserver.onPageStart(param);
        }
    }

    @Override
    public void registerMiniAppObserver(IMiniAppEventObserver observer) {
        // There is no duplicate check, so registering the same observer twice makes it receive
        // each event twice.
        miniAppObservers.add(observer);
    }

    @Override
    public void registerMiniPageObserver(IMiniAppPageEventObserver observer) {
        miniAppPageObservers.add(observer);
    }
}
