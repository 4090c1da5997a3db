/*
 * Plain holder for the lifecycle and plugin services a container provides. Both start null and
 * stay so until the setters are called.
 */
package com.alibaba.emas.android.windvane.mini.app.pluginsdk.context;

import com.alibaba.emas.android.windvane.mini.app.pluginsdk.ILifeCycleService;
import com.alibaba.emas.android.windvane.mini.app.pluginsdk.IPluginService;

public class ContainerContext {
    private ILifeCycleService mLifeCycleService;
    private IPluginService mPluginService;

    public ILifeCycleService getLifeCycleService() {
        return mLifeCycleService;
    }

    public IPluginService getPluginService() {
        return mPluginService;
    }

    public void setLifeCycleService(ILifeCycleService lifeCycleService) {
        mLifeCycleService = lifeCycleService;
    }

    public void setPluginService(IPluginService pluginService) {
        mPluginService = pluginService;
    }
}
