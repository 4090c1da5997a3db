/*
 * Reads the ordered UI task names from the "UITasks" array in the "core-launch" config, hands them
 * to UITaskManager, and starts the first task through the IUITaskService found in ServiceManager.
 * Building the singleton registers a DefaultUITaskService as that service object. It replaces any
 * object registered earlier under that name and is itself replaced by any object registered later.
 */
package com.alibaba.module.android.core.servicebus.task;

import android.app.Activity;
import android.util.Log;

import com.alibaba.module.android.core.api.task.IUITaskService;
import com.alibaba.module.android.core.config.AppConfig;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UITaskLauncher {

    public static class UITaskLauncherHolder {
        public static UITaskLauncher instance = new UITaskLauncher();
    }

    public UITaskLauncher() {
        // 注册IUITaskService
        ServiceManager.getInstance().registerService(IUITaskService.class.getName(), new DefaultUITaskService());
    }

    public static UITaskLauncher getInstance() {
        return UITaskLauncherHolder.instance;
    }

    /**
     * 加载UI任务
     */
    public void loadUITask(final Activity activity) {
        JSONObject launch = AppConfig.getConfig("core-launch");
        if (launch != null) {
            JSONArray tasks = launch.optJSONArray("UITasks");
            List<String> taskNames = new ArrayList<String>();
            if (tasks != null) {
                // Names keep their config order, and that order is the order in which the tasks
                // run.
                for (int i = 0; i != tasks.length(); ++i) {
                    taskNames.add(tasks.optString(i));
                }
            } else {
                Log.d("EMAS-UITask", "load ui task failed, as UITasks config in core-launch is not set.");
            }
            // This is called even when the array is missing, so the name list is cleared and a
            // stale list from an earlier load cannot run.
            UITaskManager.getInstance().setTaskNames(taskNames);

            IUITaskService service = ServiceManager.getInstance().getService(
                    IUITaskService.class.getName());
            if (service != null) {
                // Only the default service has its index reset here; any other implementation
                // keeps whatever position it holds.
                if (service instanceof DefaultUITaskService) {
                    ((DefaultUITaskService) service).resetIndex();
                }
                // Only one task is started here; each later task waits for another executeNextTask
                // call.
                service.executeNextTask(activity);
            }
        } else {
            Log.d("EMAS-UITask", "load ui task failed, as core-launch config is not set.");
        }
    }
}
