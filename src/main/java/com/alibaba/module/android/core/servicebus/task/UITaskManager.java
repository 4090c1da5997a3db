/*
 * Holds UI tasks keyed by their own taskName(), together with the ordered list of names to run,
 * which DefaultUITaskService reads index by index. The first task registered under a name is kept
 * and later ones with that name are ignored, while setTaskNames replaces the whole list.
 */
package com.alibaba.module.android.core.servicebus.task;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.module.android.core.api.task.IUITask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UITaskManager {

    public final Map<String, IUITask> tasks = new ConcurrentHashMap<String, IUITask>();
    public final List<String> taskNames = new ArrayList<String>();

    public static class UITaskManagerHolder {
        public static UITaskManager instance = new UITaskManager();
    }

    public UITaskManager() {}

    public static UITaskManager getInstance() {
        return UITaskManagerHolder.instance;
    }

    /**
     * 注册UITask
     */
    public void registerUITask(IUITask task) {
        if (task == null) {
            return;
        }

        if (TextUtils.isEmpty(task.taskName())) {
            Log.d("EMAS-UITaskManager", "register task failed, task Name is empty.");
            return;
        }

        // The first registration wins here, unlike RouteManager, where a later route replaces the
        // earlier one.
        if (this.tasks.containsKey(task.taskName())) {
            return;
        }

        this.tasks.put(task.taskName(), task);
    }

    public void setTaskNames(List<String> names) {
        // Clearing first means that passing null or an empty list leaves no names at all.
        this.taskNames.clear();
        if (names != null && !names.isEmpty()) {
            this.taskNames.addAll(names);
        }
    }

    /**
     * Returns the internal list itself, so a setTaskNames call during a pass changes which name
     * the service's current index points at.
     */
    public List<String> getTaskNames() {
        return this.taskNames;
    }

    /**
     * 获取UITask
     */
    public IUITask getTask(String taskName) {
        if (TextUtils.isEmpty(taskName)) {
            return null;
        }

        return this.tasks.get(taskName);
    }
}
