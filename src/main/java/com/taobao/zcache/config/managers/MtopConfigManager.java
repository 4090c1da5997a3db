/*
 * Fetches the configuration entry index through an Mtop API call on a background thread, as a
 * lazily created singleton. The constructor creates an Mtop instance, switches it to the mode
 * matching the zcache environment and registers the common and customs handlers.
 * executeUpdateConfigAsync queues an UpdateConfigTask. Its run method sends a synchronous request
 * carrying a snapshot id from currentSnapshotIdFor, feeds each registered key's value through
 * updateKeyFromType, refreshes prefixes, starts zip app updates and reports to the monitor. The
 * Mtop instance is shared state: setCustomMtopInstance replaces it, and each task reads it when it
 * runs.
 */
package com.taobao.zcache.config.managers;

import com.taobao.zcache.config.BaseConfigManager;
import com.taobao.zcache.config.ZCacheConfigHandler;
import com.taobao.zcache.config.ZCacheConfigUpdateCallback;
import com.taobao.zcache.config.ZCacheEnvironment;
import com.taobao.zcache.config.entries.ZCacheCommonConfig;
import com.taobao.zcache.config.entries.ZCacheCustomPackageAppConfig;
import com.taobao.zcache.config.entries.ZCachePrefixesConfig;
import com.taobao.zcache.monitor.ZCacheMonitor;
import com.taobao.zcache.thread.ZCacheThreadPool;
import com.taobao.zcache.utils.ConfigStorage;
import com.taobao.zcache.utils.WVConfigUtils;
import com.taobao.zcache.utils.ZLog;
import com.taobao.zcache.zipapp.ConfigManager;
import com.taobao.zcache.zipapp.ZipAppUpdateManager;
import com.taobao.zcache.zipapp.utils.ConfigDataUtils;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.util.MtopConvert;

import mtopsdk.mtop.intf.Mtop;

import org.json.JSONObject;

public class MtopConfigManager extends BaseConfigManager{
    private static final String TAG = "MtopConfigManager";
    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile MtopConfigManager instance;

    /**
     * Read by each task at run time through getMtopInstance, so a replacement set later applies to
     * every task that has not yet built its request.
     */
    private Mtop mtopInstance;

    // the fourth argument is not forwarded; the update always runs without it
    public static void updateKeyFromType(MtopConfigManager manager, String key, String value, String ignored,
            ZCacheConfigUpdateFromType type) {
        manager.doUpdateByKey(key, value, null, type);
    }

    /**
     * Static accessor the inner task uses to reach the manager's current Mtop instance.
     */
    public static Mtop getMtopInstance(MtopConfigManager manager) {
        return manager.mtopInstance;
    }

    public static void recordMonitorDiffTime(MtopConfigManager manager, Map map) {
        manager.updateMonitorDiffTime(map);
    }

    /**
     * Called by the task right after startUpdateApps has received the parsed global config.
     */
    public static void triggerZipAppUpdate(MtopConfigManager manager) {
        manager.updateZipApps();
    }

    private MtopConfigManager(){
        // The environment switch below applies only to this instance; one passed to
        // setCustomMtopInstance keeps whatever mode it already had.
        mtopInstance = Mtop.instance("INNER", ZCacheEnvironment.context, "");
        EnvModeEnum env = EnvModeEnum.ONLINE;
        // DAILY maps to TEST and PRE to PREPARE; any other environment keeps the ONLINE default
        // set above.
        switch (ZCacheEnvironment.env) {
            case DAILY:
                env = EnvModeEnum.TEST;
                break;
            case PRE:
                env = EnvModeEnum.PREPARE;
                break;
            case ONLINE:
                env = EnvModeEnum.ONLINE;
                break;
        }
        mtopInstance.switchEnvMode(env);

        // These two keys are the only ones read from each response; each handler forwards its
        // value with the current getSnapshotN().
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
    public static MtopConfigManager getInstance(){
        if (instance == null){
            synchronized (MtopConfigManager.class){
                if (instance == null){
                    instance = new MtopConfigManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void executeUpdateConfigAsync(ZCacheConfigUpdateFromType type) {
        // The blocking request runs on a pool thread, so this returns before any config has been
        // fetched.
        ZCacheThreadPool.getInstance().execute(new UpdateConfigTask(type));
    }

    @Override
    public String getConfigPrefix() {
        // Requests are addressed by API name, so there is no URL prefix, and the domain setter
        // below does nothing.
        return null;
    }

    @Override
    public void setConfigDomain(String domain) {
    }

    public void setCustomMtopInstance(Mtop instance) {
        this.mtopInstance = instance;
    }

    // Within the recovery interval the local snapshot id is reused; otherwise the interval restarts and "0" is sent.
    private static String currentSnapshotId() {
        long priTime = ConfigStorage.getLongVal("wv_main_config", "package_updateTime", 0L);
        long recoveryInterval = System.currentTimeMillis() - priTime;
        String snapshotId = "0";
        if (recoveryInterval <= ZCacheCommonConfig.commonConfig.recoveryInterval && recoveryInterval >= 0) {
            if (ConfigManager.getLocGlobalConfig() != null) {
                snapshotId = ConfigManager.getLocGlobalConfig().v;
            }
        } else {
            ConfigStorage.putLongVal("wv_main_config", "package_updateTime", System.currentTimeMillis());
        }
        return snapshotId;
    }

    /**
     * Same rule as currentSnapshotId, and the manager argument is not read; a stored time of 0,
     * the default when none is saved, makes the elapsed time exceed the interval, so the timestamp
     * is written and "0" returned.
     */
    public static String currentSnapshotIdFor(MtopConfigManager manager) {
        long priTime = ConfigStorage.getLongVal("wv_main_config", "package_updateTime", 0L);
        long recoveryInterval = System.currentTimeMillis() - priTime;
        String snapshotId = "0";
        if (recoveryInterval <= ZCacheCommonConfig.commonConfig.recoveryInterval && recoveryInterval >= 0) {
            if (ConfigManager.getLocGlobalConfig() != null) {
                snapshotId = ConfigManager.getLocGlobalConfig().v;
            }
        } else {
            ConfigStorage.putLongVal("wv_main_config", "package_updateTime", System.currentTimeMillis());
        }
        return snapshotId;
    }

    /**
     * Same mapping as the constructor's switch, with any other environment returning ONLINE.
     */
    private static EnvModeEnum toMtopEnvironment(){
        switch (ZCacheEnvironment.env) {
            case DAILY:
                return EnvModeEnum.TEST;
            case PRE:
                return EnvModeEnum.PREPARE;
            case ONLINE:
                return EnvModeEnum.ONLINE;
            default:
                return EnvModeEnum.ONLINE;
        }
    }

    /**
     * One fetch bound to the outer manager; updateType always comes from the constructor, which
     * replaces the CUSTOM initializer.
     */
    public class UpdateConfigTask implements Runnable {
        private MtopConfigManager owner = MtopConfigManager.this;
        private ZCacheConfigUpdateFromType updateType = ZCacheConfigUpdateFromType.CUSTOM;

        public UpdateConfigTask(ZCacheConfigUpdateFromType updateType) {
            this.updateType = updateType;
        }

        @Override
        public void run() {
            // Taken before the request is built, so the duration includes the blocking network
            // call.
            long startTime = System.currentTimeMillis();
            MtopRequest mtopRequest = new MtopRequest();
            mtopRequest.setApiName("com.alibaba.emas.eweex.zcache.gate");
            mtopRequest.setVersion("1.0");

            Map<String, String> params = new HashMap<String, String>();
            // configType "5", snapshotN "0" and the target do not depend on stored state; only
            // snapshotId does, and reading it may reset the stored timestamp.
            params.put("configType", "5");
            params.put("snapshotId", currentSnapshotIdFor(owner));
            params.put("snapshotN", "0");
            params.put("target", WVConfigUtils.getTargetValue());
            mtopRequest.setData(MtopConvert.convertMapToDataStr(params));
            // syncRequest blocks this pool thread until a response arrives.
            MtopResponse mtopResponse = getMtopInstance(owner).build(mtopRequest, ZCacheEnvironment.getTtid()).syncRequest();

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            // Stays 0 unless every step of the success block finishes, so an API success with a
            // null data object is reported as 0 with no error record.
            int isSuccess = 0;

            // A null response sends no monitor record at all.
            if (mtopResponse != null) {
                ZLog.w(TAG, "MtopResponse: " + mtopResponse.toString());
                if (mtopResponse.isApiSuccess()) {
                    try {
                        recordMonitorDiffTime(owner, mtopResponse.getHeaderFields());
                        JSONObject json = mtopResponse.getDataJsonObject();
                        if (json != null && owner.getConfigHandlers() != null) {
                            for (String key : owner.getConfigHandlers().keySet()) {
                                // A key absent from the data object gets "0"; e.g. data
                                // {"common":"3"} gives common "3" and customs "0".
                                String value = json.optString(key, "0");
                                updateKeyFromType(owner, key, value, null, updateType);
                            }
                            // Prefixes and the global config are parsed from the data object's
                            // text, only after every handler has run.
                            ZCachePrefixesConfig.getInstance().parseConfig(json.toString());
                            ZipAppUpdateManager.startUpdateApps(ConfigDataUtils.parseGlobalConfig(json.toString()));
                            triggerZipAppUpdate(owner);

                            if (ZCacheMonitor.getConfigMonitor() != null){
                                ZCacheMonitor.getConfigMonitor().didOccurUpdateConfigSuccess("entry");
                            }
                            isSuccess = 1;
                        }
                    } catch (Throwable e) {
                        // Throwable is caught, so errors as well as exceptions end up here; steps
                        // after the failing one are skipped.
                        isSuccess = 0;
                        if (ZCacheMonitor.getConfigMonitor() != null){
                            ZCacheMonitor.getConfigMonitor()
                                    .didOccurUpdateConfigError("entry", ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.UNKNOWN_ERROR.ordinal(),
                                            "update entry error : " + e.getMessage());
                        }
                        ZLog.d(TAG, "updateImmediately failed!");
                    }
                    // Sent only when the API call succeeded; the last value is the number of
                    // registered handlers, not how many ran.
                    if (ZCacheMonitor.getConfigMonitor() != null) {
                        ZCacheMonitor.getConfigMonitor()
                                .didUpdateConfig("entry", updateType.ordinal(), duration, isSuccess, owner.getConfigHandlers().size());
                    }
                }
                else {
                    // An API failure is logged, its return message is reported under
                    // entry-NoNetwork, and no timing record is sent.
                    ZLog.d(TAG, "update entry failed! : " + mtopResponse.getRetMsg());

                    if (ZCacheMonitor.getConfigMonitor() != null){
                        ZCacheMonitor.getConfigMonitor()
                                .didOccurUpdateConfigError("entry-NoNetwork", ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.UNKNOWN_ERROR.ordinal(), mtopResponse.getRetMsg());
                    }
                }
            }
        }
    }
}
