/*
 * Wraps the ContainerContext given at construction so plugins can reach container services.
 */
package com.alibaba.emas.android.windvane.mini.app.pluginsdk.context;

public class PluginContext {
    private ContainerContext containerContext;

    public PluginContext(ContainerContext containerContext) {
        this.containerContext = containerContext;
    }

    public ContainerContext getContainer() {
        return containerContext;
    }
}
