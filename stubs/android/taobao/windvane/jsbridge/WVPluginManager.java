// Stand-in for WindVane's WVPluginManager (WindVane SDK, not served): the registry of JS-bridge
// plugins by name, their constructor parameters and method aliases; creates plugin instances.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WVPluginManager {
    private static final Map<String, Class<? extends WVApiPlugin>> plugins = new ConcurrentHashMap<>();
    private static final Map<String, Object> params = new ConcurrentHashMap<>();
    private static final Map<String, String[]> aliases = new ConcurrentHashMap<>();

    public static void registerPlugin(String name, Class<? extends WVApiPlugin> clazz) {
        plugins.put(name, clazz);
    }

    public static void registerPluginWithParam(String name, Class<? extends WVApiPlugin> clazz, Object[] param) {
        plugins.put(name, clazz);
        params.put(name, param);
    }

    public static void registerAlias(String namespace, String method, String plugin, String pluginMethod) {
        aliases.put(namespace + "." + method, new String[]{plugin, pluginMethod});
    }

    /** The plugin and method an alias such as "wv.getAuthCode" stands for, or null. */
    public static String[] getAlias(String namespace, String method) {
        return aliases.get(namespace + "." + method);
    }

    /** A new initialized instance of the named plugin, or null when none is registered. */
    public static WVApiPlugin createPlugin(String name, Context context, IWVWebView webView) {
        Class<? extends WVApiPlugin> clazz = plugins.get(name);
        if (clazz == null) {
            return null;
        }
        try {
            WVApiPlugin plugin = clazz.getDeclaredConstructor().newInstance();
            plugin.initialize(context, webView, params.get(name));
            return plugin;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
