package registry;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVPluginManager;

/**
 * Registers JS-bridge plugins of the web container under the names pages call them by.
 */
public final class PluginRegistry {
    private PluginRegistry() {
    }

    public static void registerPlugin(String name, Class<? extends WVApiPlugin> clazz) {
        WVPluginManager.registerPlugin(name, clazz);
    }

    public static <T extends WVApiPlugin> void register(String name, Class<T> clazz) {
        registerPlugin(name, clazz);
    }
}
