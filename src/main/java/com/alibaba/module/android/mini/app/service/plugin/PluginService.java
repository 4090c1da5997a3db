/*
 * Keeps one shared registry mapping names to plugins, filled by registerPlugin and queried by
 * getPlugin.
 */
package com.alibaba.module.android.mini.app.service.plugin;

import android.content.Context;

import com.alibaba.emas.android.windvane.mini.app.pluginsdk.IPluginService;
import com.alibaba.emas.android.windvane.mini.app.pluginsdk.context.ContainerContext;
import com.alibaba.emas.android.windvane.mini.app.pluginsdk.plugin.Plugin;

import java.util.HashMap;
import java.util.Map;

public class PluginService implements IPluginService {

    private static PluginService sPluginService;
    private ContainerContext containerContext;
    private Context context;
    private Map<String, Plugin> mPlugins = new HashMap<>();

    private PluginService() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static PluginService getInstance() {
        if (sPluginService == null) {
            sPluginService = new PluginService();
        }
        return sPluginService;
    }

    @Override
    public Plugin getPlugin(String name) {
        // Returns null when no plugin was registered under that name.
        return mPlugins.get(name);
    }

    @Override
    public void registerPlugin(String key, Plugin plugin) {
        // Registering under an existing key replaces the earlier plugin, so the last registration
        // wins.
        mPlugins.put(key, plugin);
    }
}
