/*
 * A named task that runs against a given Activity.
 */
package com.alibaba.module.android.core.api.task;

import android.app.Activity;

/*
    UI 相关的异步任务，定义接口。
    app侧实现接口，任务调度器 调用实现
 */
public interface IUITask {
    void execute(Activity activity);

    String taskName();
}
