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

import fl.d_2;
import fl.h_2;
import fl.i_2;

import java.util.HashMap;
import java.util.Map;

import jl.f_2;

import mtopsdk.mtop.intf.a_2;

import org.json.JSONObject;

public class MtopConfigManager extends BaseConfigManager{
    private static final String TAG = "MtopConfigManager";
    private static MtopConfigManager instance;

    private a_2 mtopInstance;

    // the fourth argument is not forwarded; the update always runs without it
    public static void updateKeyFromType(MtopConfigManager manager, String key, String value, String ignored,
            ZCacheConfigUpdateFromType type) {
        manager.doUpdateByKey(key, value, null, type);
    }

    public static a_2 getMtopInstance(MtopConfigManager manager) {
        return manager.mtopInstance;
    }

    public static void recordMonitorDiffTime(MtopConfigManager manager, Map map) {
        manager.updateMonitorDiffTime(map);
    }

    public static void triggerZipAppUpdate(MtopConfigManager manager) {
        manager.updateZipApps();
    }

    private MtopConfigManager(){
        mtopInstance = a_2.m("INNER", ZCacheEnvironment.context, "");
        d_2 env = d_2.ONLINE;
        switch (ZCacheEnvironment.env) {
            case DAILY:
                env = d_2.TEST;
                break;
            case PRE:
                env = d_2.PREPARE;
                break;
            case ONLINE:
                env = d_2.ONLINE;
                break;
        }
        mtopInstance.p(env);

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
        ZCacheThreadPool.getInstance().execute(new UpdateConfigTask(type));
    }

    @Override
    public String getConfigPrefix() {
        return null;
    }

    @Override
    public void setConfigDomain(String domain) {
    }

    public void setCustomMtopInstance(a_2 instance) {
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

    private static d_2 toMtopEnvironment(){
        switch (ZCacheEnvironment.env) {
            case DAILY:
                return d_2.TEST;
            case PRE:
                return d_2.PREPARE;
            case ONLINE:
                return d_2.ONLINE;
            default:
                return d_2.ONLINE;
        }
    }

    public class UpdateConfigTask implements Runnable {
        private MtopConfigManager owner = MtopConfigManager.this;
        private ZCacheConfigUpdateFromType updateType = ZCacheConfigUpdateFromType.CUSTOM;

        public UpdateConfigTask(ZCacheConfigUpdateFromType updateType) {
            this.updateType = updateType;
        }

        @Override
        public void run() {
            long startTime = System.currentTimeMillis();
            h_2 mtopRequest = new h_2();
            mtopRequest.d("com.alibaba.emas.eweex.zcache.gate");
            mtopRequest.h("1.0");

            Map<String, String> params = new HashMap<String, String>();
            params.put("configType", "5");
            params.put("snapshotId", currentSnapshotIdFor(owner));
            params.put("snapshotN", "0");
            params.put("target", WVConfigUtils.getTargetValue());
            mtopRequest.e(f_2.b(params));
            i_2 mtopResponse = getMtopInstance(owner).d(mtopRequest, ZCacheEnvironment.getTtid()).syncRequest();

            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            int isSuccess = 0;

            if (mtopResponse != null) {
                ZLog.w(TAG, "MtopResponse: " + mtopResponse.toString());
                if (mtopResponse.n()) {
                    try {
                        recordMonitorDiffTime(owner, mtopResponse.e());
                        JSONObject json = mtopResponse.c();
                        if (json != null && owner.getConfigHandlers() != null) {
                            for (String key : owner.getConfigHandlers().keySet()) {
                                String value = json.optString(key, "0");
                                updateKeyFromType(owner, key, value, null, updateType);
                            }
                            ZCachePrefixesConfig.getInstance().parseConfig(json.toString());
                            ZipAppUpdateManager.startUpdateApps(ConfigDataUtils.parseGlobalConfig(json.toString()));
                            triggerZipAppUpdate(owner);

                            if (ZCacheMonitor.getConfigMonitor() != null){
                                ZCacheMonitor.getConfigMonitor().didOccurUpdateConfigSuccess("entry");
                            }
                            isSuccess = 1;
                        }
                    } catch (Throwable e) {
                        isSuccess = 0;
                        if (ZCacheMonitor.getConfigMonitor() != null){
                            ZCacheMonitor.getConfigMonitor()
                                    .didOccurUpdateConfigError("entry", ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.UNKNOWN_ERROR.ordinal(),
                                            "update entry error : " + e.getMessage());
                        }
                        ZLog.d(TAG, "updateImmediately failed!");
                    }
                    if (ZCacheMonitor.getConfigMonitor() != null) {
                        ZCacheMonitor.getConfigMonitor()
                                .didUpdateConfig("entry", updateType.ordinal(), duration, isSuccess, owner.getConfigHandlers().size());
                    }
                }
                else {
                    ZLog.d(TAG, "update entry failed! : " + mtopResponse.j());

                    if (ZCacheMonitor.getConfigMonitor() != null){
                        ZCacheMonitor.getConfigMonitor()
                                .didOccurUpdateConfigError("entry-NoNetwork", ZCacheConfigUpdateCallback.CONFIG_UPDATE_STATUS.UNKNOWN_ERROR.ordinal(), mtopResponse.j());
                    }
                }
            }
        }
    }
}
