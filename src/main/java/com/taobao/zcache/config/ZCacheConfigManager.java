/*
 * Static facade that picks one of three singleton managers by the current ConfigOrigin and
 * forwards URL building and update requests to it, returning null or doing nothing when no manager
 * is selected.
 */
package com.taobao.zcache.config;

import com.taobao.zcache.config.managers.CDNConfigManagerV1;
import com.taobao.zcache.config.managers.CDNConfigManagerV2;
import com.taobao.zcache.config.managers.MtopConfigManager;
import com.taobao.zcache.utils.ZLog;

public class ZCacheConfigManager {
    /**
     * Starts as CDN_V1. A null origin, set through setConfigOrigin, makes getConfigManager return
     * null.
     */
    private static ConfigOrigin configOrigin = ConfigOrigin.CDN_V1;

    public static BaseConfigManager getConfigManager() {
        BaseConfigManager configManager = null;
        // Switching on a null enum would throw, so null is checked first.
        if (configOrigin != null) {
            switch (configOrigin) {
            case CDN_V1:
                configManager = CDNConfigManagerV1.getInstance();
                break;
            case CDN_V2:
                configManager = CDNConfigManagerV2.getInstance();
                break;
            case MTOP:
                configManager = MtopConfigManager.getInstance();
                break;
            default:
                ZLog.e("ZCacheConfigManager", "Unknown origin type: " + configOrigin);
            }
        } else {
            ZLog.e("ZCacheConfigManager", "Config origin is null");
        }

        return configManager;
    }

    public static String getConfigUrl(String configType, String configName, String configFlag, String version) {
        BaseConfigManager manager = getConfigManager();
        // Returns null instead of a URL when no manager is selected.
        return manager != null ? manager.getConfigUrl(configType, configName, configFlag, version) : null;
    }

    /**
     *
     * @param type This configuration determines which configuration center we reference,
     *             including Cdn1、Cdn2、Mtop
     */
    public static void setConfigOrigin(ConfigOrigin type) {
        configOrigin = type;
    }

    /**
     * @param reset {@code true} Force updating immediately.
     *              {@code false} Custom update
     */
    public static void updateConfig(boolean reset) {
        if (configOrigin == null) {
            ZLog.e("ZCacheConfigManager", "No config origin existed");
            return;
        }

        // true maps to FORCE, which bypasses the update interval. false maps to CUSTOM, which runs
        // only once the interval since the last update has passed.
        BaseConfigManager.ZCacheConfigUpdateFromType type = reset ?
            BaseConfigManager.ZCacheConfigUpdateFromType.FORCE :
            BaseConfigManager.ZCacheConfigUpdateFromType.CUSTOM;
        BaseConfigManager manager = getConfigManager();
        if (manager != null) {
            manager.updateConfig(type);
        }
    }
}
