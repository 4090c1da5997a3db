package com.alibaba.module.android.core.common;

import android.app.Activity;

/**
 * Timestamps are SystemClock.elapsedRealtime values, so compare them with each other, not with
 * wall-clock time.
 */
public interface BFStatusListener {
    /**
     * 前台切换回应用
     *
     * @param activity  用户触发前台的Activity
     * @param timestamp 时间戳
     */
    void b2F(Activity activity, long timestamp);

    /**
     * 前台关闭应用
     *
     * @param activity  用户触发后台的Activity
     * @param timestamp 时间戳
     */
    void f2B(Activity activity, long timestamp);
}
