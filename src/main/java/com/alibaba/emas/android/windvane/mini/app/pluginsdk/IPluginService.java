/*
 * Registry contract that stores Plugin objects under a name and looks them up by it.
 */
package com.alibaba.emas.android.windvane.mini.app.pluginsdk;

import com.alibaba.emas.android.windvane.mini.app.pluginsdk.plugin.Plugin;

/**
 * 插件管理
 */
public interface IPluginService {
    void registerPlugin(String name, Plugin plugin);
    Plugin getPlugin(String name);
}
