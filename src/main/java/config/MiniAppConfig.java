/*
 * Holds one process-wide configuration that callers fill through setters and then start with init.
 * init keeps the Application and registers the container plugins under fixed names through
 * PluginRegistry. Only if zcache was enabled does it point the zcache config manager at zcacheUrl
 * and start ZCache with appKey and appSecret. Because init reads zcacheEnable, zcacheUrl, appKey
 * and appSecret when it runs, those setters must be called before init; setting them afterwards
 * does not restart the cache.
 */
package config;

import android.app.Application;
import android.taobao.windvane.jsbridge.api.WVBattery;
import android.taobao.windvane.jsbridge.api.WVSystem;
import android.taobao.windvane.jsbridge.api.WVVideo;
import android.text.TextUtils;

import com.taobao.zcache.ZCache;
import com.taobao.zcache.config.BaseConfigManager;
import com.taobao.zcache.config.ZCacheConfigManager;

import monitor.MonitorSample;
import registry.PluginRegistry;

/**
 * Settings of the WindVane web container, set through EmasMiniApp. init starts the container: it
 * registers the container's own JS-bridge plugins and, when enabled, the zcache package cache.
 */
public class MiniAppConfig {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static final MiniAppConfig instance = new MiniAppConfig();

    private Application application;
    private String appKey;
    private String appSecret;
    private String appTag;
    private String appVersion;
    private String ttid;
    private String zcacheUrl;
    private String[] ucsdkappkeySec;
    private boolean daily;
    private boolean enableDynamic;
    private boolean openLog;
    private boolean openMonitor;
    private boolean useUc;
    private boolean zcacheEnable;
    /**
     * Stays MonitorSample.None unless setMonitorSample is called.
     */
    private MonitorSample monitorSample = MonitorSample.None;

    public static MiniAppConfig getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        // The plugins are registered before the cache check, so they are set up even when
        // zcacheEnable is false.
        PluginRegistry.registerPlugin("WVSystem", WVSystem.class);
        PluginRegistry.registerPlugin("WVBattery", WVBattery.class);
        PluginRegistry.registerPlugin("WVVideo", WVVideo.class);
        if (zcacheEnable) {
            // TextUtils.isEmpty is true for both null and empty text, so an unset zcacheUrl leaves
            // the manager's domain as it was.
            if (!TextUtils.isEmpty(zcacheUrl)) {
                BaseConfigManager manager = ZCacheConfigManager.getConfigManager();
                // When the manager is null the domain step is skipped, yet ZCache is still started
                // below.
                if (manager != null) {
                    manager.setConfigDomain(zcacheUrl);
                }
            }
            ZCache.initZCache(application, appKey, appSecret);
        }
    }

    /**
     * Null until init has run.
     */
    public Application getApplication() {
        return application;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDaily(boolean daily) {
        this.daily = daily;
    }

    public void setEnableDynamic(boolean enableDynamic) {
        this.enableDynamic = enableDynamic;
    }

    public void setMonitorSample(MonitorSample monitorSample) {
        this.monitorSample = monitorSample;
    }

    public void setOpenLog(boolean openLog) {
        this.openLog = openLog;
    }

    public void setOpenMonitor(boolean openMonitor) {
        this.openMonitor = openMonitor;
    }

    public String getTtid() {
        return ttid;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }

    public void setUcsdkappkeySec(String[] keySec) {
        this.ucsdkappkeySec = keySec;
    }

    public void setUseUc(boolean useUc) {
        this.useUc = useUc;
    }

    public void setZcacheEnable(boolean zcacheEnable) {
        this.zcacheEnable = zcacheEnable;
    }

    public void setZcacheUrl(String zcacheUrl) {
        this.zcacheUrl = zcacheUrl;
    }
}
