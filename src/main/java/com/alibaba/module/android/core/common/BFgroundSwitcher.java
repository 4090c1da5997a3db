/*
 * Static registry of BFStatusListener objects that fans out background-to-foreground and
 * foreground-to-background events, which ActivityLifecycleHandler triggers. Each notify call takes
 * one SystemClock.elapsedRealtime value and passes it to every listener in that dispatch.
 */
package com.alibaba.module.android.core.common;

import android.app.Activity;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用前后台切换事件分发
 */
public class BFgroundSwitcher {
    /**
     * A copy-on-write list lets listeners register or unregister during dispatch, because
     * iteration walks a snapshot and never throws ConcurrentModificationException.
     */
    private static final List<BFStatusListener> sAppStatusListener = new CopyOnWriteArrayList<>();

    //后台到前台的事件
    public static void notifyB2F(Activity activity) {
        List<BFStatusListener> listeners = sAppStatusListener;
        if (!listeners.isEmpty()) {
            long timestamp = SystemClock.elapsedRealtime();
            for (BFStatusListener listener : listeners) {
                listener.b2F(activity, timestamp);
            }
        }
    }

    //前台到后台切换
    public static void notifyF2B(Activity activity) {
        List<BFStatusListener> listeners = sAppStatusListener;
        if (!listeners.isEmpty()) {
            long timestamp = SystemClock.elapsedRealtime();
            for (BFStatusListener listener : listeners) {
                listener.f2B(activity, timestamp);
            }
        }
    }

    /**
     * Null is ignored; a listener added twice is stored and notified twice, and each remove drops
     * one occurrence.
     */
    public static void registerListener(BFStatusListener appStatusListener) {
        if (appStatusListener != null)
            sAppStatusListener.add(appStatusListener);
    }

    public static void unRegisterListener(BFStatusListener appStatusListener) {
        if (appStatusListener != null)
            sAppStatusListener.remove(appStatusListener);
    }

}
