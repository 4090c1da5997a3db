/*
 * Coordinates fetching of named configuration entries, each refreshed by a ZCacheConfigHandler
 * registered under its key. updateConfig(type) throttles runs using the static updateTime and
 * updateInterval and hands the work to executeUpdateConfigAsync on an AsyncTask thread. Subclasses
 * then call doUpdateByKey for each key. That method compares snapshots, starts the handler and
 * counts finished or skipped keys in updateCount. When the count reaches the number of registered
 * handlers, it resets to 0 and event 6002 is sent. Page events received through the inner listener
 * also trigger updates, and response headers feed a clock-difference value to the monitor.
 */
package com.taobao.zcache.config;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.taobao.zcache.ZCache;
import com.taobao.zcache.config.entries.ZCacheLocaleConfig;
import com.taobao.zcache.connect.HttpResponse;
import com.taobao.zcache.events.ZCacheEventProxy;
import com.taobao.zcache.monitor.ZCacheConfigMonitorInterface;
import com.taobao.zcache.monitor.ZCacheMonitor;
import com.taobao.zcache.utils.CommonUtils;
import com.taobao.zcache.utils.ConfigStorage;
import com.taobao.zcache.utils.WVConfigUtils;
import com.taobao.zcache.utils.ZLog;
import com.taobao.zcache.zipapp.ZipAppDownloaderQueue;

import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseConfigManager {

    /**
     * Storage name under which the last applied snapshot of each config key is kept, along with
     * the "abt" value read by getConfigUrl.
     */
    public static final String SPNAME_CONFIG        = "wv_main_config";
    protected static final String TAG               = "BaseConfigManager";
    public static final String CONFIG_UPDATETIME    = "_updateTime";
    
    /**
     * config api names
     */
    public static final String CONFIGNAME_COMMON    = "common";
    public static final String CONFIGNAME_CUSTOM    = "customs";
    public static final String CONFIGNAME_DOMAIN    = "domain";
    public static final String CONFIGNAME_LOCALE    = "locale";
    public static final String CONFIGNAME_PACKAGE   = "package";
    public static final String CONFIGNAME_PREFIXES  = "prefixes";
    public static final String CONFIGNAME_MONITOR   = "monitor";
    
    /**
     * Static, so every manager instance shares one interval and one last-run timestamp.
     */
    protected static long updateInterval = 5 * 60 * 1000;// 5 minutes
    protected static long updateTime;
    
    /**
     * config handlers
     */
    private ConcurrentHashMap<String, ZCacheConfigHandler> configHandlers    = null;
    /**
     * Checked on the background thread just before executeUpdateConfigAsync runs, so disabling it
     * stops updates that are already scheduled.
     */
    private boolean                                        configEnabled     = true;
    /**
     * Counts keys that finished or were skipped in the current batch. It is compared against
     * configHandlers.size() and reset to 0 when that size is reached.
     */
    private int                                            updateCount       = 0;

    /**
     * The ordinal of the trigger is passed to the monitor in didUpdateConfig, so reordering these
     * constants changes the reported numbers.
     */
    public enum ZCacheConfigUpdateFromType {
        CUSTOM,
        PAGE_ACTIVE,
        PAGE_FINISH,
        PUSH,
        LAUNCH,
        APP_ACTIVE,
        FORCE,
        LOCALE_CHANGE,
        OTHERS
    }

    /**
     * Each instance registers its own page listener, so every constructed manager reacts to page
     * events.
     */
    public BaseConfigManager() {
        configHandlers = new ConcurrentHashMap<String, ZCacheConfigHandler>();
        ZCacheEventProxy.getInstance().addZCacheEventReceiver(new WVPageEventListener());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void updateConfig(final ZCacheConfigUpdateFromType updateFromType) {
        // Updates requested before ZCache is initialized are dropped, not queued.
        if (!ZCache.isInitialized()) {
            ZLog.e(TAG, "ZCache not initialize, ignore update config");
            return;
        }
        // APP_ACTIVE, FORCE and LOCALE_CHANGE skip the interval check. For example, with the
        // default 5 minutes, a PAGE_FINISH 4 minutes after the last run is ignored, while one 6
        // minutes after it proceeds.
        long upTime = System.currentTimeMillis();

        // 主动、强制或locale变化时立即更新，否则超过更新间隔才更新
        if (updateFromType.equals(ZCacheConfigUpdateFromType.APP_ACTIVE) ||
            updateFromType.equals(ZCacheConfigUpdateFromType.FORCE) ||
            updateFromType.equals(ZCacheConfigUpdateFromType.LOCALE_CHANGE) ||
            upTime - updateTime > updateInterval
           ) {
            if (WVConfigUtils.checkAppKeyAvailable()) {
                ZLog.w(TAG, "start update all config");
                // The timestamp is stored before the async work starts, so calls made while that
                // work is still running fall inside the interval and are dropped.
                updateTime = upTime;
                
                final BaseConfigManager manager = this;
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Both conditions are checked again because they may have changed between
                        // scheduling and execution.
                        if (manager.isUpdateConfigEnabled() && WVConfigUtils.checkAppKeyAvailable()) {
                            manager.executeUpdateConfigAsync(updateFromType);
                        }
                    }
                });
            }
        }
    }

    /**
     * Empty key or snapshot values are ignored before delegating.
     */
    public void updateConfig(final String key, final String snapshotOnline, final String ifCustom, final ZCacheConfigUpdateFromType fromType) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(snapshotOnline)) {
            doUpdateByKey(key, snapshotOnline, ifCustom, fromType);
        }
    }
    
    abstract public void executeUpdateConfigAsync(ZCacheConfigUpdateFromType updateFromType);
    
    /**
     * Decides whether a key needs fetching, runs its handler, and advances the batch counter on
     * every path except when no handler is registered for the key.
     */
    public void doUpdateByKey(final String key, final String snapshotOnline, final String ifCustom, final ZCacheConfigUpdateFromType fromType) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(snapshotOnline)) {
            boolean shouldUpdate = true;
            if (TextUtils.isEmpty(ifCustom)) { // 如果有custom配置，那么无视snapshot判断，直接更新
                shouldUpdate = false;
                try {
                    // If isNeedUpdate throws, shouldUpdate stays false and the key is counted as
                    // skipped.
                    shouldUpdate = WVConfigUtils.isNeedUpdate(snapshotOnline, key);
                } catch (Exception e) {
                }
            }
            // A locale change refetches the key even when the snapshot check says it is current.
            if (fromType == ZCacheConfigUpdateFromType.LOCALE_CHANGE || shouldUpdate) {
                final ZCacheConfigHandler configHandler = configHandlers.get(key);
                if (null != configHandler) {
                    // A handler still flagged as updating inside the interval is counted as done
                    // and not restarted. Once the interval has passed, the leftover flag is
                    // ignored and the update runs again.
                    if (configHandler.getUpdateStatus() && (System.currentTimeMillis() - updateTime < updateInterval)) {
                        updateCount++;
                        // Example: with 3 handlers, the third finished or skipped key resets the
                        // count and sends event 6002.
                        if (updateCount >= configHandlers.size()) {
                            updateCount = 0;
                            ZCacheEventProxy.getInstance().sendEvent(6002);
                        }
                        return;
                    }
                    // The flag is set before update is called, so a second request for the same
                    // key arriving meanwhile takes the early-return path above.
                    configHandler.setUpdateStatus(true);
                    configHandler.setSnapshotN(snapshotOnline);

                    final long updateStart = System.currentTimeMillis();
                    configHandler.update(ifCustom, new ZCacheConfigUpdateCallback() {

                        @Override
                        public void updateError(String errorCode, String errorMsg) {
                            ZCacheConfigMonitorInterface configMonitor = ZCacheMonitor.getConfigMonitor();
                            if (null != configMonitor) {
                                configMonitor.didOccurUpdateConfigError(key, 7, errorCode + ":" + errorMsg);
                            }
                        }

                        // 每当某一个配置更新完成，都call一下
                        @Override
                        public void updateStatus(CONFIG_UPDATE_STATUS status, int updateType) {
                            // Clears the busy flag whatever the status, so a failed key can be
                            // retried.
                            configHandler.setUpdateStatus(false);
                            updateCount++;
                            if (updateCount >= configHandlers.size()) {
                                updateCount = 0;
                                ZCacheEventProxy.getInstance().sendEvent(6002);
                                ZLog.w(TAG, "update all config complete");

                                // Zip apps are refreshed only when the batch completes through
                                // this callback; batches that finish through skip paths do not
                                // trigger it.
                                updateZipApps();
                            }
                            // monitor
                            boolean isUpdateSuccess = CONFIG_UPDATE_STATUS.SUCCESS.equals(status);
                            ZCacheConfigMonitorInterface configMonitor = ZCacheMonitor.getConfigMonitor();
                            if (isUpdateSuccess) {
                                // 把新的snapshot保存进去
                                ConfigStorage.putStringVal(SPNAME_CONFIG, key, snapshotOnline);
                                if (null != configMonitor) {
                                    configMonitor.didOccurUpdateConfigSuccess(key);
                                }
                            } else {
                                // UNKNOWN_ERROR is not reported as an error here, but it is still
                                // recorded through didUpdateConfig below with success 0.
                                if (null != configMonitor && !status.equals(CONFIG_UPDATE_STATUS.UNKNOWN_ERROR)) {
                                    configMonitor.didOccurUpdateConfigError(key, status.ordinal(), key + ":" + snapshotOnline + ":" + status);
                                }
                            }
                            if (null != configMonitor) {
                                long cost = System.currentTimeMillis() - updateStart;
                                configMonitor.didUpdateConfig(key, fromType.ordinal(), cost, isUpdateSuccess ? 1 : 0, updateType);
                            }
                            ZLog.d(TAG, "isUpdateSuccess " + key + " : " + status);
                        }

                    });
                }
            } else {
                // A key whose snapshot does not need updating still counts toward completing the
                // batch.
                updateCount++;
            }
            // Reached after a skip or after starting a handler. Since a started handler has not
            // counted yet, this usually fires only on skips.
            if (updateCount >= configHandlers.size()) {
                updateCount = 0;
                ZCacheEventProxy.getInstance().sendEvent(6002);
            }
        }

    }

    /**
     * Queues the update task on the shared zip-app downloader queue.
     */
    public void updateZipApps() {
        ZLog.w(TAG, "start update zip apps");
        ZipAppDownloaderQueue.getInstance().startUpdateAppsTask();
    }

    public void updateMonitorDiffTime(HttpResponse response) {
        if (response == null) {
            return;
        }
        // Accepts a null response and delegates the header map.
        updateMonitorDiffTime(response.getHeaders());
    }

    // 根据header中的Age和Date更新diffTime
    public void updateMonitorDiffTime(Map headers) {
        // Without a registered monitor, nothing is computed.
        if (ZCacheMonitor.getZCacheMonitor() == null || headers == null) {
            return;
        }

        long now = System.currentTimeMillis();
        // Map lookups are case-sensitive, so the capitalized header name is tried first and then
        // the lowercase one.
        String age = headers.get("Age") == null ? null : headers.get("Age").toString();
        if (TextUtils.isEmpty(age)) {
            age = headers.get("age") == null ? null : headers.get("age").toString();
        }

        String date = headers.get("Date") == null ? null : headers.get("Date").toString();
        if (TextUtils.isEmpty(date)) {
            date = headers.get("date") == null ? null : headers.get("date").toString();
        }

        // Age (seconds) is converted to milliseconds and added to the parsed Date value. For
        // example, Age "30" and Date parsing to D give ts = D + 30000, so diffTime = now − D −
        // 30000.
        long ts = 0L;
        if (!TextUtils.isEmpty(age)) {
            ts = Long.valueOf(age) * 1000;
        }
        if (!TextUtils.isEmpty(date)) {
            ts = ts + CommonUtils.parseDate(date);
        }
        // A ts of 0 means neither header was present (or both contributed 0), so nothing is
        // uploaded.
        if (ts != 0) {
            long diffTime = now - ts;
            ZLog.i(TAG, "updateDiffTime by config : " + diffTime);
            ZCacheMonitor.getZCacheMonitor().uploadDiffTimeTime(diffTime);
        }
    }

    public Map<String, ZCacheConfigHandler> getConfigHandlers() {
        // Returns the live map, so changes made through it alter the handler count used for batch
        // completion.
        return configHandlers;
    }

    abstract public String getConfigPrefix();

    /**
     * Get configUrl dynamically
     *
     * @param configType the type path segment of configFile
     * @param configName the name of configFile
     * @param abtype a, b or c
     * @param version the snapshot of configFile
     * @return online configUrl
     */
    public String getConfigUrl(String configType, String configName, String abtype, String version) {
        // Example: type "cfg", name "common", version "12", no locale and stored abt "b" give
        // prefix + "cfg/common-12/<appKey>-<appVersion>/b/settings.json".
        StringBuilder url = new StringBuilder();
        String locale = ZCacheLocaleConfig.getInstance().mCurrentLocale;
        url.append(getConfigPrefix()).append(configType).append("/").append(configName).append("-").append(version).append("/");
        url.append(ZCacheEnvironment.getInstance().getAppKey()).append("-").append(WVConfigUtils.dealAppVersion());

        // The locale segment is added only when a current locale is set.
        if (locale != null) {
            url.append("-").append(locale);
        }
        url.append("/");
        if (abtype == null) {
            abtype = "a";
            // The stored value defaults to "a". Only its first character is checked against 'a' to
            // 'c'; any other value leaves abtype as "a".
            String abtypeLocal = ConfigStorage.getStringVal(SPNAME_CONFIG, "abt", "a");
            char abt = abtypeLocal.charAt(0);
            if ('a' <= abt && abt <= 'c') {
                abtype = abtypeLocal;
            }
        }
        url.append(abtype).append("/");

        url.append("settings.json");
        return url.toString();
    }

    public boolean isUpdateConfigEnabled() {
        return configEnabled;
    }

    /**
     * Replaces any handler already registered under the key. The number of handlers sets how many
     * completions end a batch.
     */
    public void registerHandler(String key, ZCacheConfigHandler handler) {
        this.configHandlers.put(key, handler);
    }

    public void removeHandler(String key) {
        if (this.configHandlers == null) {
            return;
        }
        this.configHandlers.remove(key);
    }

    abstract public void setConfigDomain(String url);

    public void setUpdateConfigEnable(boolean enable) {
        configEnabled = enable;
    }

    public void setUpdateInterval(long interval) {
        updateInterval = interval;
    }

    /**
     * Overwrites each registered key's stored snapshot with "0" and zeroes updateTime, so the next
     * updateConfig call passes the interval check whatever its trigger.
     */
    public void resetConfig() {
        if (configHandlers != null) {
            Enumeration<String> enums = configHandlers.keys();
            while (enums.hasMoreElements()) {
                ConfigStorage.putStringVal(SPNAME_CONFIG, enums.nextElement(), "0");
            }
        }

        updateTime = 0; // reset updateTime
    }

    /**
     * Maps event 1002 to PAGE_FINISH and 3002 to PAGE_ACTIVE and ignores all other events. Both
     * triggers still go through the interval check.
     */
    public class WVPageEventListener implements ZCacheEventProxy.ZCacheEventReceiver {

        @Override
        public void onReceiveEvent(int eventType, Object... args) {
            switch (eventType) {
                case 1002:
                    updateConfig(ZCacheConfigUpdateFromType.PAGE_FINISH);
                    break;
                case 3002:
                    updateConfig(ZCacheConfigUpdateFromType.PAGE_ACTIVE);
                    break;
            }
        }
    }

}
