/*
 * Process-wide eager singleton that stores the current container and plugin contexts. Both fields
 * are null until set, and the two setters are independent, so nothing ties the stored
 * PluginContext to the stored ContainerContext.
 */
package com.alibaba.emas.android.windvane.mini.app.pluginsdk.environment;

import com.alibaba.emas.android.windvane.mini.app.pluginsdk.context.ContainerContext;
import com.alibaba.emas.android.windvane.mini.app.pluginsdk.context.PluginContext;

public class PluginEnv {
    private static final PluginEnv sPluginEnv = new PluginEnv();

    private ContainerContext containerContext;
    private PluginContext pluginContext;

    public static PluginEnv getInstance() {
        return sPluginEnv;
    }

    public ContainerContext getContainerContext() {
        return containerContext;
    }

    public PluginContext getPluginContext() {
        return pluginContext;
    }

    public void setContainerContext(ContainerContext containerContext) {
        this.containerContext = containerContext;
    }

    public void setPluginContext(PluginContext pluginContext) {
        this.pluginContext = pluginContext;
    }
}
