/*
 * Fetches the configuration entry index over HTTP as a lazily created singleton with two
 * registered handlers, common and customs. executeUpdateConfigAsync asks currentSnapshotId for the
 * snapshot id to send, which may reset a stored timestamp. Its listener decodes the body, records
 * the server time difference and passes each registered key's value through updateKeyFromType.
 * After the handlers, the same raw response text is parsed again to start zip app updates and to
 * refresh the prefixes config. configDomain is shared state, set by setConfigDomain and joined
 * into the prefix by getConfigPrefix.
 */
package com.taobao.zcache.config.managers;

import android.text.TextUtils;

import com.taobao.zcache.config.BaseConfigManager;
import com.taobao.zcache.config.ZCacheConfigHandler;
import com.taobao.zcache.config.ZCacheConfigUpdateCallback;
import com.taobao.zcache.config.entries.ZCacheCommonConfig;
import com.taobao.zcache.config.entries.ZCacheCustomPackageAppConfig;
import com.taobao.zcache.config.entries.ZCachePrefixesConfig;
import com.taobao.zcache.connect.ConnectManager;
import com.taobao.zcache.connect.HttpConnectListener;
import com.taobao.zcache.connect.HttpResponse;
import com.taobao.zcache.connect.api.ApiResponse;
import com.taobao.zcache.monitor.ZCacheMonitor;
import com.taobao.zcache.utils.ConfigStorage;
import com.taobao.zcache.utils.WVConfigUtils;
import com.taobao.zcache.utils.ZLog;
import com.taobao.zcache.zipapp.ConfigManager;
import com.taobao.zcache.zipapp.ZipAppUpdateManager;
import com.taobao.zcache.zipapp.utils.ConfigDataUtils;

import hk.gov.alvilio.mobile.env.BackendUrl;

import org.json.JSONObject;

public class CDNConfigManagerV2 extends BaseConfigManager {
    private static final String TAG = "CDNConfigManagerV2";

    protected static final String DEFAULT_DOMAIN = "https://config-gateway.example:8102/";
    protected String configDomain;

    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile CDNConfigManagerV2 instance = null;

    public static void recordMonitorDiffTime(CDNConfigManagerV2 manager, HttpResponse response) {
        manager.updateMonitorDiffTime(response);
    }

    // the fourth argument is not forwarded; the update always runs without it
    public static void updateKeyFromType(CDNConfigManagerV2 manager, String key, String value, String ignored,
            ZCacheConfigUpdateFromType type) {
        manager.doUpdateByKey(key, value, null, type);
    }

    private CDNConfigManagerV2(){
        configDomain = BackendUrl.of("https://10.101.15.8:8102/");
        // The keys registered here are the only ones read from each response; each handler
        // forwards its value with the current getSnapshotN().
        registerHandler("common", new ZCacheConfigHandler() {
            @Override
            public void update(String value, ZCacheConfigUpdateCallback listener) {
                ZCacheCommonConfig.getInstance().updateCommonRule(listener, value, getSnapshotN());
            }
        });
        registerHandler("customs", new ZCacheConfigHandler() {
            @Override
            public void update(String value, ZCacheConfigUpdateCallback listener) {
                ZCacheCustomPackageAppConfig.getInstance().updateCustomConfig(listener,value, getSnapshotN());
            }
        });
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * inner check prevents a second construction.
     */
    public static CDNConfigManagerV2 getInstance(){
        if (instance == null){
            synchronized (CDNConfigManagerV2.class){
                if (instance == null){
                    instance = new CDNConfigManagerV2();
                }
            }
        }
        return instance;
    }

    // Within the recovery interval the local snapshot id is reused; otherwise the interval restarts and "0" is sent.
    private static String currentSnapshotId() {
        // A missing stored time reads as 0, so on first use the elapsed time equals the current
        // epoch time, exceeds the interval, and the timestamp gets written.
        long priTime = ConfigStorage.getLongVal("wv_main_config", "package_updateTime", 0L);
        long recoveryInterval = System.currentTimeMillis() - priTime;
        String snapshotId = "0";
        // E.g. with a recovery interval of 600000 ms and a stored time 120000 ms ago, the local id
        // is sent; a negative elapsed time, from a clock set back, falls to the reset branch.
        if (recoveryInterval <= ZCacheCommonConfig.commonConfig.recoveryInterval && recoveryInterval >= 0) {
            // With no local global config, the id stays "0" even inside the interval.
            if (ConfigManager.getLocGlobalConfig() != null) {
                snapshotId = ConfigManager.getLocGlobalConfig().v;
            }
        } else {
            // The reset happens during the read, so a call made soon afterwards can receive the
            // local id instead of "0".
            ConfigStorage.putLongVal("wv_main_config", "package_updateTime", System.currentTimeMillis());
        }
        return snapshotId;
    }

    @Override
    public void executeUpdateConfigAsync(ZCacheConfigUpdateFromType type) {
        final long startTime = System.currentTimeMillis();

        final ConnectManager cm = ConnectManager.getInstance();

        final CDNConfigManagerV2 manager = this;

        // The config type is "5", and the snapshot id is computed once, when the request is built,
        // not when the response arrives.
        cm.connect(getConfigUrl("5",
                currentSnapshotId(),
                WVConfigUtils.getTargetValue(),
                "0"), new HttpConnectListener<HttpResponse>() {
            @Override
            public void onFinish(HttpResponse response, int id) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;

                if (response == null) {
                    return;
                }

                String str = null;
                JSONObject json = null;
                boolean isSuccess = true;
                try {
                    str = new String(response.getData(), "utf-8");
                    ApiResponse apiResponse = new ApiResponse();
                    // A response not marked success sends no error record here; json stays null,
                    // so no handler runs, and the final record reports 0.
                    if (apiResponse.parseJsonResult(str).success) {
                        json = apiResponse.data;
                    } else {
                        isSuccess = false;
                    }

                    recordMonitorDiffTime(manager, response);

                    if (json != null && manager.getConfigHandlers() != null) {
                        for (String key : manager.getConfigHandlers().keySet()) {
                            // A key absent from the data object gets "0"; e.g. data
                            // {"customs":"7"} gives customs "7" and common "0".
                            String value = json.optString(key, "0");
                            updateKeyFromType(manager, key, value, null, type);
                        }

                        // Both parsers take the whole decoded response text, not just its data
                        // object, and run only after the data object was found and every handler
                        // had its turn.
                        ZipAppUpdateManager.startUpdateApps(ConfigDataUtils.parseGlobalConfig(str));
                        ZCachePrefixesConfig.getInstance().parseConfig(str);

                        if (ZCacheMonitor.getConfigMonitor() != null){
                            ZCacheMonitor.getConfigMonitor().didOccurUpdateConfigSuccess("entry");
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the block above, such as from decoding or a handler update,
                    // skips the remaining steps and is reported with its message.
                    isSuccess = false;
                    if (ZCacheMonitor.getConfigMonitor() != null){
                        ZCacheMonitor.getConfigMonitor()
                                .didOccurUpdateConfigError("entry", ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.UNKNOWN_ERROR.ordinal(),
                                        "update entry error : " + e.getMessage());
                    }
                    ZLog.d(TAG, "updateImmediately failed!");
                }
                // Sent whenever a response arrived; the last value is the number of registered
                // handlers, not how many ran.
                if (ZCacheMonitor.getConfigMonitor() != null){
                    ZCacheMonitor.getConfigMonitor().didUpdateConfig("entry", type.ordinal(), duration, isSuccess?1:0, manager.getConfigHandlers().size());
                }
            }

            @Override
            public void onError(int code, String message) {
                ZLog.d(TAG, "update entry failed! : " + message);

                if (ZCacheMonitor.getConfigMonitor() != null){
                    ZCacheMonitor.getConfigMonitor()
                            .didOccurUpdateConfigError("entry-NoNetwork", ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.UNKNOWN_ERROR.ordinal(), message);
                }

                // After logging and reporting under the entry-NoNetwork label, the failure is
                // passed on to the listener's default handling.
                super.onError(code, message);
            }
        });
    }

    @Override
    public String getConfigPrefix() {
        // No separator is added, so the domain must end with a slash; a domain D/ yields
        // D/api/v1/zcache/.
        return configDomain + "api/v1/zcache/";
    }

    @Override
    public void setConfigDomain(String domain) {
        // Null or empty input keeps the current domain, but the attempt is logged either way.
        if (!TextUtils.isEmpty(domain)) {
            configDomain = domain;
        }
        ZLog.w(TAG, "changeConfigDomain : " + domain);
    }
}
