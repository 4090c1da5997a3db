package com.alibaba.module.android.core.common;

import android.app.Activity;

import java.lang.ref.SoftReference;

/**
 * 作为内部 activity 管理的工具类
 */
public final class ActivityUtils {
    /**
     * Soft reference, so the activity can still be collected; getTopActivity returns null after
     * that or before any set.
     */
    private static SoftReference<Activity> softActivity;

    /**
     * 获取栈顶Activity，不一定是可见的，例如：当app 在后台执行的时候，关闭屏幕，再点亮屏幕
     *
     * @return 栈顶Activity
     */
    public static Activity getTopActivity() {
        if (softActivity == null) {
            return null;
        }
        return softActivity.get();
    }

    /**
     * 设置当前栈顶Activity
     *
     * @param activity 当前 resume 的 Activity
     */
    public static void setTopActivity(final Activity activity) {
        softActivity = new SoftReference<>(activity);
    }
}
