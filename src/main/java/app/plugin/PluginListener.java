package app.plugin;

import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback;

public interface PluginListener {
    void register(PluginCallback pluginCallback);

    void unregister(PluginCallback pluginCallback);
}
