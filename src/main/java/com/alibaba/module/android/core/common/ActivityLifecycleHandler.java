/*
 * Counts started activities so that whole-app background and foreground switches can be reported
 * through BFgroundSwitcher, and records each resumed activity as the top one in ActivityUtils.
 * init must run with the Application before lifecycle events arrive, and later calls do nothing
 * because of the compare-and-set on sInitedState. The counters and the configuration-change flag
 * are plain statics, changed only inside the lifecycle callbacks.
 */
package com.alibaba.module.android.core.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 作为 application ---> lifecycle 辅助注册类
 * 统一不声明式注册
 */
public final class ActivityLifecycleHandler {
    private static final int INIT_SUCCESS = 2;
    /**
     * Only 0 and 2 are used; compareAndSet from 0 lets exactly one init call register the
     * callbacks, even when calls race.
     */
    private static final AtomicInteger sInitedState = new AtomicInteger(0);//0 未初始化, 2 initsuccess
    /*
     * 统计当前Activity的onStart和onStop状态
     */
    private static int activityStartCount = 0;
    /**
     * 统计当前应用Activity的onStart总消息个数
     * 与已经提供的外部变量做不同处理
     */
    private static int activityStartTotalCount = 0;
    /**
     * Set when an activity is stopped only to be recreated for a configuration change.
     */
    private static boolean sChangingConfigurations = false;

    public static void init(Application application) {
        // 执行一次
        if (sInitedState.compareAndSet(0, INIT_SUCCESS)) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // A restart after a configuration change is not a real return to the
                    // foreground, so it bumps only the total and leaves activityStartCount as it
                    // was before the stop.
                    if (sChangingConfigurations) {
                        sChangingConfigurations = false;
                        activityStartTotalCount++;
                        return;
                    }
                    // Example: a first launch gives count 1 and total 1, so no b2F is sent; going
                    // to the background drops count to 0, and coming back gives count 1 and total
                    // 2, so notifyB2F fires.
                    activityStartCount++;
                    activityStartTotalCount++;
                    //从后台回到前台（非首次启动）
                    if (activityStartCount == 1 && activityStartTotalCount != 1)
                        BFgroundSwitcher.notifyB2F(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {

                    ActivityUtils.setTopActivity(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Skipping the decrement pairs with the early return in onActivityStarted, so
                    // a rotation never reports background followed by foreground.
                    if (activity.isChangingConfigurations()) {
                        sChangingConfigurations = true;
                        return;
                    }
                    activityStartCount--;
                    if (activityStartCount == 0) {
                        BFgroundSwitcher.notifyF2B(activity);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }
}
