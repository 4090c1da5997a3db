/*
 * Callback contract for starting and stopping with a PluginCallback.
 */
package app.plugin;

import hk.gov.alvilio.mobile.superapp.plugin.PluginCallback;

public interface PluginListener {
    void stop(PluginCallback pluginCallback);

    void start(PluginCallback pluginCallback);
}
