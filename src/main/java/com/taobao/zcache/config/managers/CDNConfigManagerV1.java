/*
 * Fetches the configuration entry index over HTTP as a lazily created singleton, then hands each
 * entry's value to the handler registered under that key. The private constructor registers four
 * handlers: common, package, prefixes and customs. executeUpdateConfigAsync builds the request URL
 * with getConfigUrl. Its listener decodes the response body, records the server time difference,
 * then passes every registered key through updateKeyFromType, and monitor callbacks report errors,
 * success and a final timing record. configDomain is shared state: setConfigDomain replaces it and
 * getConfigPrefix reads it for each request.
 */
package com.taobao.zcache.config.managers;

import android.text.TextUtils;

import com.taobao.zcache.config.BaseConfigManager;
import com.taobao.zcache.config.EnvEnum;
import com.taobao.zcache.config.ZCacheConfigHandler;
import com.taobao.zcache.config.ZCacheConfigUpdateCallback;
import com.taobao.zcache.config.ZCacheEnvironment;
import com.taobao.zcache.config.entries.ZCacheCommonConfig;
import com.taobao.zcache.config.entries.ZCacheCustomPackageAppConfig;
import com.taobao.zcache.config.entries.ZCacheLocaleConfig;
import com.taobao.zcache.config.entries.ZCachePackageAppConfig;
import com.taobao.zcache.config.entries.ZCachePrefixesConfig;
import com.taobao.zcache.connect.ConnectManager;
import com.taobao.zcache.connect.HttpConnectListener;
import com.taobao.zcache.connect.HttpResponse;
import com.taobao.zcache.connect.api.ApiResponse;
import com.taobao.zcache.monitor.ZCacheMonitor;
import com.taobao.zcache.packageapp.WVPackageAppManager;
import com.taobao.zcache.utils.WVConfigUtils;
import com.taobao.zcache.utils.ZLog;

import hk.gov.alvilio.mobile.env.BackendUrl;

import org.json.JSONObject;

public class CDNConfigManagerV1 extends BaseConfigManager {
    private static final String TAG = "CDNConfigManagerV1";

    /**
     * Default domain; getConfigPrefix compares configDomain with this constant to decide whether a
     * non-online environment may use the environment's own prefix instead.
     */
    protected static final String DEFAULT_DOMAIN = "https://config-cdn.example/";
    protected String configDomain;
    private boolean enabled;

    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile CDNConfigManagerV1 instance = null;

    /**
     * Lets the listener in executeUpdateConfigAsync pass the response to the inherited
     * updateMonitorDiffTime through the captured manager.
     */
    public static void recordMonitorDiffTime(CDNConfigManagerV1 manager, HttpResponse response) {
        manager.updateMonitorDiffTime(response);
    }

    // the fourth argument is not forwarded; the update always runs without it
    public static void updateKeyFromType(CDNConfigManagerV1 manager, String key, String value, String ignored,
            ZCacheConfigUpdateFromType type) {
        manager.doUpdateByKey(key, value, null, type);
    }

    /**
     * Each key registered here is looked up in every response's data object, and its handler
     * forwards the value together with the current getSnapshotN().
     */
    private CDNConfigManagerV1(){
        configDomain = BackendUrl.of(DEFAULT_DOMAIN);
        registerHandler("common", new ZCacheConfigHandler() {
            @Override
            public void update(String value, ZCacheConfigUpdateCallback listener) {
                ZCacheCommonConfig.getInstance().updateCommonRule(listener, value, getSnapshotN());
            }
        });
        registerHandler("package", new ZCacheConfigHandler() {
            @Override
            public void update(String value, ZCacheConfigUpdateCallback listener) {
                WVPackageAppManager.getInstance().updatePackageAppConfig(listener, value, getSnapshotN());
            }
        });
        registerHandler("prefixes", new ZCacheConfigHandler() {
            @Override
            public void update(String value, ZCacheConfigUpdateCallback listener) {
                ZCachePrefixesConfig.getInstance().updatePrefixesInfos(value, listener, getSnapshotN());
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
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two managers.
     */
    public static CDNConfigManagerV1 getInstance(){
        if (instance == null){
            synchronized (CDNConfigManagerV1.class){
                if (instance == null){
                    instance = new CDNConfigManagerV1();
                }
            }
        }
        return instance;
    }

    @Override
    public void executeUpdateConfigAsync(ZCacheConfigUpdateFromType type) {
        // Taken before the request is sent, so the duration computed in onFinish covers the round
        // trip until the callback starts.
        final long startTime = System.currentTimeMillis();

        final ConnectManager cm = ConnectManager.getInstance();

        final CDNConfigManagerV1 manager = this;

        // Every argument except the target is fixed at "0" here, so no locally stored snapshot id
        // is sent.
        cm.connect(getConfigUrl("0",
                "0",
                WVConfigUtils.getTargetValue(),
                "0"), new HttpConnectListener<HttpResponse>() {
            @Override
            public void onFinish(HttpResponse response, int id) {
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;

                // A null response ends the callback with no monitor record at all, not even the
                // final didUpdateConfig.
                if (response == null) {
                    return;
                }

                String str = null;
                JSONObject json = null;
                boolean isSuccess = true;
                try {
                    str = new String(response.getData(), "utf-8");
                    ApiResponse apiResponse = new ApiResponse();
                    // A response that parses but is not marked success leaves json null, so no
                    // handler runs; the error is reported here, and the time difference below is
                    // still recorded.
                    if (apiResponse.parseJsonResult(str).success) {
                        json = apiResponse.data;
                    } else {
                        isSuccess = false;
                        if (ZCacheMonitor.getConfigMonitor() != null){
                            ZCacheMonitor.getConfigMonitor()
                                    .didOccurUpdateConfigError("entry", ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.UNKNOWN_ERROR.ordinal(),
                                            "update entry error : response not success");
                        }
                    }

                    recordMonitorDiffTime(manager, response);

                    ZCacheConfigUpdateFromType updateType = type;
                    // if locale change
                    if (ZCacheLocaleConfig.getInstance().needFull()) {
                        updateType = ZCacheConfigUpdateFromType.LOCALE_CHANGE;
                        ZCachePackageAppConfig.getInstance().requestFullConfigNextTime();
                    }

                    if(json != null && manager.getConfigHandlers() != null) {
                        for (String key : manager.getConfigHandlers().keySet()) {
                            // A key missing from the data object yields "0"; e.g. with data
                            // {"common":"12"}, common gets "12" while package, prefixes and
                            // customs each get "0".
                            String value = json.optString(key, "0");
                            updateKeyFromType(manager, key, value, null, updateType);
                        }

                        if (ZCacheMonitor.getConfigMonitor() != null){
                            ZCacheMonitor.getConfigMonitor().didOccurUpdateConfigSuccess("entry");
                        }
                    }
                } catch (Exception e) {
                    // An exception from decoding, parsing or any handler update lands here, skips
                    // the keys not yet processed and is reported with its message.
                    isSuccess = false;
                    if (ZCacheMonitor.getConfigMonitor() != null){
                        ZCacheMonitor.getConfigMonitor()
                                .didOccurUpdateConfigError("entry", ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.UNKNOWN_ERROR.ordinal(),
                                        "update entry error : " + e.getMessage());
                    }
                    ZLog.d(TAG, "updateImmediately failed!");
                }
                // Sent for both outcomes once a response arrived: success is 1 or 0, and the last
                // value is the number of registered handlers, not how many actually ran.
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
        StringBuilder sb = new StringBuilder();
        // The environment's own prefix is used only outside the online environment and only while
        // configDomain still equals the default constant; any other domain set through
        // setConfigDomain takes the else branch in every environment.
        if(!EnvEnum.ONLINE.equals(ZCacheEnvironment.env) && DEFAULT_DOMAIN.equals(configDomain)){
            sb.append(ZCacheEnvironment.getCdnConfigUrlPre()).append("5/windvane/");
        }
        else {
            // A slash is inserted after the domain, so domain D yields D + "/bizcache/5/" followed
            // by the fixed last segment.
            sb.append(configDomain).append("/bizcache/5/windvane/");
        }
        ZLog.w(TAG, "config prefix: " + sb.toString());
        return sb.toString();
    }

    @Override
    public void setConfigDomain(String domain) {
        // Null or empty input keeps the current domain, but the attempt is logged either way.
        if(!TextUtils.isEmpty(domain)) {
            configDomain = domain;
        }
        ZLog.w(TAG, "changeConfigDomain : " + domain);
    }
}
