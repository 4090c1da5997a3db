// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.utils;

import android.text.TextUtils;

import com.taobao.zcache.config.BaseConfigManager;
import com.taobao.zcache.config.ZCacheEnvironment;

import config.MiniAppConfig;

public class WVConfigUtils {
    public static boolean checkAppKeyAvailable() {
        return !TextUtils.isEmpty(ZCacheEnvironment.getInstance().getAppKey());
    }

    /** The host app version as used in config urls: its first three parts. */
    public static String dealAppVersion() {
        String version = MiniAppConfig.getInstance().getAppVersion();
        if (TextUtils.isEmpty(version)) {
            return "0.0.0";
        }
        String[] parts = version.split("\\.");
        return parts.length > 3 ? parts[0] + "." + parts[1] + "." + parts[2] : version;
    }

    /** The config target group of this device: "a", "b" or "c", kept once chosen. */
    public static String getTargetValue() {
        String target = ConfigStorage.getStringVal(BaseConfigManager.SPNAME_CONFIG, "abt", null);
        if (target == null) {
            target = String.valueOf((char) ('a' + (int) (Math.random() * 3)));
            ConfigStorage.putStringVal(BaseConfigManager.SPNAME_CONFIG, "abt", target);
        }
        return target;
    }

    /** True when the online snapshot of a config differs from the stored one. */
    public static boolean isNeedUpdate(String snapshotOnline, String key) {
        return !TextUtils.equals(snapshotOnline, ConfigStorage.getStringVal(BaseConfigManager.SPNAME_CONFIG, key, "0"));
    }
}
