/*
 * Service that executes the next UI task with the supplied Activity.
 */
package com.alibaba.module.android.core.api.task;

import android.app.Activity;

/**
 * 直接和 IUITask 进行绑定
 */
public interface IUITaskService {
    void executeNextTask(Activity activity);
}
