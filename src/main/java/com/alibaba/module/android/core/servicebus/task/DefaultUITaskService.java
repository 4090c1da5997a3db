/*
 * Steps through UITaskManager's ordered task names one at a time, keeping its position in
 * currentIndex. Each executeNextTask call advances the index and runs the next named task that is
 * registered, recursing past names with no registered task. A further task starts only when
 * executeNextTask is called again.
 */
package com.alibaba.module.android.core.servicebus.task;

import android.app.Activity;

import com.alibaba.module.android.core.api.task.IUITask;
import com.alibaba.module.android.core.api.task.IUITaskService;

import java.util.List;

public class DefaultUITaskService implements IUITaskService {

    /**
     * -1 means no task has run yet. Call resetIndex before a new pass; otherwise the index stays
     * past the end and nothing runs.
     */
    public int currentIndex = -1;

    public void resetIndex() {
        this.currentIndex = -1;
    }

    @Override
    public void executeNextTask(Activity activity) {
        List<String> taskNames = UITaskManager.getInstance().getTaskNames();
        if (++this.currentIndex < taskNames.size()) {
            String taskName = taskNames.get(this.currentIndex);
            IUITask task = UITaskManager.getInstance().getTask(taskName);
            if (task != null) {
                task.execute(activity);
            } else {
                this.executeNextTask(activity);
            }
        }
    }

}
