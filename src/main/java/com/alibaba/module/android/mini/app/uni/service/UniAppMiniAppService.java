/*
 * Connects the mini app module to the DCloud uni-app SDK. It initialises the SDK from
 * MiniAppInitConfig, opens packages that already exist on the device, and downloads and releases
 * new packages through this package's listener and callback classes, then either opens them or
 * only preloads them. Lifecycle events from the SDK and from mini app JavaScript are turned into
 * parameter maps and forwarded to LifeCycleService. miniAppTag, currentUrl and miniAppVersion hold
 * the latest values and are overwritten by each open, page event or close. initialize must run
 * first, because buildMiniAppParams reads initConfig.
 */
package com.alibaba.module.android.mini.app.uni.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.emas.android.mini.app.common.download.EmasMiniAppDownloader;
import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.emas.android.mini.app.common.request.OnUpdateListener;
import com.alibaba.emas.android.mini.app.common.request.RequestManager;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IUserInfoService;
import com.alibaba.module.android.mini.app.api.MiniAppInitConfig;
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration;
import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;
import com.alibaba.module.android.mini.app.api.OnPreloadMiniAppListener;
import com.alibaba.module.android.mini.app.api.UpdateData;
import com.alibaba.module.android.mini.app.api.uniapp.IUniAppMiniAppService;
import com.alibaba.module.android.mini.app.api.uniapp.MiniAppMenuActionSheetItem;
import com.alibaba.module.android.mini.app.service.lifecycle.LifeCycleService;
import com.alibaba.module.android.mini.app.uni.SharedPrefsHelper;
import com.alibaba.module.android.mini.app.uni.UniAppSplashView;

import io.dcloud.common.util.ZipUtils;
import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPCapsuleButtonStyle;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.sdk.MenuActionSheetItem;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UniAppMiniAppService implements IUniAppMiniAppService {
    /**
     * Set by initialize; buildMiniAppParams reads its app code, so initialize must run before any
     * lifecycle map is built.
     */
    private MiniAppInitConfig initConfig;
    private Context context;
    /**
     * Maps each app id to the version last opened and a weak reference to its SDK instance.
     * doOpenMiniApp uses it to close an instance whose version differs before reopening.
     */
    private Map<String, UniMPInstanceHolder> miniAppCache = new HashMap<>();
    /**
     * The most recently opened SDK instance, replaced on each successful open.
     */
    private IUniMP uniMP;
    /**
     * Latest tag, "supperApp" plus an app id (for example supperAppabc for abc). It is rewritten
     * by page events, opens and closes.
     */
    private String miniAppTag = "";
    /**
     * Last page url seen in a page event; it is reported again when a mini app closes.
     */
    private String currentUrl = "";
    /**
     * Version passed to the last successful open; every lifecycle map built afterwards reports
     * this value.
     */
    private String miniAppVersion = "";

    /**
     * Builds the SDK init config from initConfig, starts the SDK, registers a close hook that
     * reports page and mini app end events, and routes JavaScript events through
     * registerEventCallback.
     */
    @Override
    public void initialize(Context context, MiniAppInitConfig initConfig) {
        DCUniMPSDK instance = DCUniMPSDK.getInstance();

        // The builder starts with a default capsule style, which is replaced below only when
        // initConfig supplies one.
        DCSDKInitConfig.Builder builder = new DCSDKInitConfig.Builder()
                .setCapsule(initConfig.isCapsule())
                .setEnableBackground(initConfig.isEnableBackground())
                .setCustomOAID(initConfig.getCustomOAID())
                .setMenuDefFontColor(initConfig.getMenuDefFontColor())
                .setMenuDefFontSize(initConfig.getMenuDefFontSize())
                .setMenuDefFontWeight(initConfig.getMenuDefFontWeight())
                .setCapsuleButtonStyle(new DCUniMPCapsuleButtonStyle())
                .setEnableBackground(initConfig.isEnableBackground())
                .setUniMPFromRecents(initConfig.isUniMPFromRecents())
                .setNJS(initConfig.isNJS())
                ;

        this.initConfig = initConfig;

        this.context = context;

        // Each colour of the configured style is copied onto a new SDK style object.
        if (initConfig.getCapsuleButtonStyle() != null) {
            DCUniMPCapsuleButtonStyle capsuleButtonStyle = new DCUniMPCapsuleButtonStyle();
            capsuleButtonStyle.setBackgroundColor(initConfig.getCapsuleButtonStyle().getBackgroundColor());
            capsuleButtonStyle.setBorderColor(initConfig.getCapsuleButtonStyle().getBorderColor());
            capsuleButtonStyle.setHighlightColor(initConfig.getCapsuleButtonStyle().getHighlightColor());
            capsuleButtonStyle.setTextColor(initConfig.getCapsuleButtonStyle().getTextColor());

            builder.setCapsuleButtonStyle(capsuleButtonStyle);
        }

        // Action sheet items are converted one for one, keeping title and id. A null or empty list
        // leaves the builder's menu items unset.
        if (initConfig.getSheetItems() != null && !initConfig.getSheetItems().isEmpty()) {
            List<MenuActionSheetItem> sheetItems = new ArrayList<>();
            for (MiniAppMenuActionSheetItem actionSheetItem : initConfig.getSheetItems()) {
                sheetItems.add(new MenuActionSheetItem(actionSheetItem.getTitle(), actionSheetItem.getId()));
            }
            builder.setMenuActionSheetItems(sheetItems);
        }

        DCSDKInitConfig wgtConfig = builder.build();

        // The init result is ignored; nothing here waits for onInitFinished.
        instance.initialize(context, wgtConfig, new IDCUniMPPreInitCallback() {
            @Override
            public void onInitFinished(boolean success) {
            }
        });

        instance.setUniMPOnCloseCallBack(new IUniMPOnCloseCallBack() {
            @Override
            public void onClose(String appId) {
                // On close, the tag is rebuilt from the closing app id, while currentUrl and
                // miniAppVersion still hold the last values seen.
                miniAppTag = "supperApp" + appId;
                Map map = new HashMap();
                map.put("currentUrl", currentUrl);
                map.putAll(buildMiniAppParams(appId, miniAppVersion));
                map.put("miniAppTag", miniAppTag);
                // Page hide and page end are reported first, then mini app hide and close, each
                // from its own map with the same keys.
                LifeCycleService.getInstance().callPageHide(map);
                LifeCycleService.getInstance().callPageEnd(map);

                Map miniAppParams = new HashMap();
                miniAppParams.put("currentUrl", currentUrl);
                miniAppParams.put("miniAppTag", miniAppTag);
                miniAppParams.putAll(buildMiniAppParams(appId, miniAppVersion));
                LifeCycleService.getInstance().callMiniAppHide(miniAppParams);
                LifeCycleService.getInstance().callMiniAppClose(miniAppParams);
            }
        });
        registerEventCallback();
    }

    /**
     * Adds one handler to EventCallbackDispatcher, then points the SDK's event callback at the
     * dispatcher so that SDK events reach it.
     */
    private void registerEventCallback() {
        EventCallbackDispatcher instance = EventCallbackDispatcher.getInstance();
        instance.addCallback(new IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String appId, String type, Object data, DCUniMPJSCallback dcUniMPJSCallback) {
                // The payload is converted with toString; each event type below parses this text
                // as JSON.
                String dataString = data.toString();
                // The four page events build the same kind of map from the payload's url. Show and
                // hide events also report mini app show or hide.
                if (type.equals("superapp_onPageStart")) {
                    Map miniAppParams = buildPageParams(dataString, appId);
                    LifeCycleService.getInstance().callPageStart(miniAppParams);
                } else if (type.equals("superapp_onPageEnd")) {
                    Map miniAppParams = buildPageParams(dataString, appId);
                    LifeCycleService.getInstance().callPageEnd(miniAppParams);
                } else if (type.equals("superapp_onPageShow")) {
                    Map miniAppParams = buildPageParams(dataString, appId);
                    LifeCycleService.getInstance().callPageShow(miniAppParams);
                    LifeCycleService.getInstance().callMiniAppShow(miniAppParams);
                } else if (type.equals("superapp_onPageHide")) {
                    Map miniAppParams = buildPageParams(dataString, appId);
                    LifeCycleService.getInstance().callPageHide(miniAppParams);
                    LifeCycleService.getInstance().callMiniAppHide(miniAppParams);
                } else if(type.equals("navigateToUniMP")){
                    try {
                        JSONObject params = new JSONObject(dataString);
                        String navAppId = params.getString("appId");
                        MiniAppLog.d("UniAppMiniAppService", "跳转 :" + appId + "==" + type + "==" + data);
                        // The cached uni-app id is preferred. Without one, the SDK id is "__UNI__"
                        // plus the app id, so 1001 gives __UNI__1001.
                        String uniAppId = RequestManager.getCachedMiniAppUniAppId(context,navAppId);
                        String defaultUniAppId = "__UNI__" + navAppId;
                        boolean appExists = DCUniMPSDK.getInstance().isExistsApp(
                                TextUtils.isEmpty(uniAppId)? defaultUniAppId: uniAppId);
                        if(appExists){
                            // The open is posted to the main thread with the cached version and no
                            // open configuration; its listener ignores every result.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    doOpenMiniApp(context,navAppId,uniAppId,RequestManager.getCachedMiniAppVersion(context,navAppId),
                                            null,new OnOpenMiniAppListener(){
                                                @Override
                                                public void onOpenSuccess(String appId) {

                                                }

                                                @Override
                                                public void onOpenFailed(String appId, int errorCode) {

                                                }

                                                @Override
                                                public void onOpenMiniApp() {

                                                }
                                            });
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A payload that is not JSON or has no appId is only printed, and no app
                        // is opened.
                        e.printStackTrace();
                    }
                }
                // Every event is logged after handling, including unrecognised types.
                MiniAppLog.d("UniAppMiniAppService",
                        "js发送给小程序的事件 :" + appId + "==" + type + "==" + data );
            }
        });
        // The lambda forwards each SDK event to the dispatcher, which holds the handler added
        // above.
        DCUniMPSDK
                .getInstance()
                .setOnUniMPEventCallBack(
                        (appId, type, data, dcUniMPJSCallback) -> instance.onEventReceive(appId,type,data,dcUniMPJSCallback)
                );
    }

    /**
     * Asks the server for an update relative to the cached version. On success, preloadWgt
     * downloads and releases the package without opening it. On failure, the listener receives the
     * server's error code.
     */
    @Override
    public void preloadMiniApp(Context context, String miniAppId, OnPreloadMiniAppListener listener) {
        String currentVersion = RequestManager.getCachedMiniAppVersion(context, miniAppId);
        RequestManager.updateMiniApp(context, miniAppId, null, currentVersion, new OnUpdateListener() {
            @Override
            public void onSuccess(UpdateData updateData) {
                MiniAppLog.d("UniAppMiniAppService", "update uni app data success");
                preloadWgt(UniAppMiniAppService.this,context, updateData, listener);
            }

            @Override
            public void onFailed(String appId, boolean hasUpdate, int errorCode, UpdateData updateData) {
                if (listener != null) {
                    listener.onPreloadFailed(appId, errorCode);
                }
            }
        });
    }

    /**
     * As a side effect, sets miniAppTag and currentUrl from the event. Returns a map with
     * currentUrl, miniAppTag and the common fields. For example, app id x with payload
     * {"url":"pages/index"} gives currentUrl pages/index and tag supperAppx.
     */
    private Map<String, Object> buildPageParams(String dataString, String appId) {
        miniAppTag = "supperApp" + appId;
        JSONObject object = null;
        Map map = new HashMap();
        try {
            object = new JSONObject(dataString);
            // optString returns an empty string when url is absent, so currentUrl is then cleared.
            currentUrl = object.optString("url");
            map.put("currentUrl", currentUrl);
            map.put("miniAppTag", miniAppTag);
            Map miniAppParams = buildMiniAppParams(appId, miniAppVersion);
            map.putAll(miniAppParams);
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when parsing failed: the map is empty, currentUrl keeps its previous value,
        // and miniAppTag has already been changed.
        return map;
    }

    /**
     * Looks up the user info service by class name. Returns null when the service or its user info
     * is absent, and that null is then stored under user_id.
     */
    private String getUserId() {
        IUserInfoService userInfoService = ServiceManager.getInstance().getService(IUserInfoService.class.getName());
        if (userInfoService != null && userInfoService.getUserInfo() != null) {
            return userInfoService.getUserInfo().getUserId();
        }
        return null;
    }

    /**
     * Opens an already released package without any network call. Returns true as soon as the open
     * is posted to the main thread, before it runs, so the listener reports the real outcome.
     * Returns false when no package exists under the chosen id.
     */
    @Override
    public boolean openCacheMiniApp(Context context, String appId, String publishId, MiniAppOpenConfiguration openConfiguration, OnOpenMiniAppListener listener) {
        String uniAppId = RequestManager.getCachedMiniAppUniAppId(context, appId);
        String defaultUniAppId = "__UNI__" + appId;
        // The existence check uses the cached uni-app id, or "__UNI__" plus the app id when none
        // is cached. doOpenMiniApp chooses the name the same way.
        boolean appExists = DCUniMPSDK.getInstance().isExistsApp(TextUtils.isEmpty(uniAppId)? defaultUniAppId:uniAppId);
        if (appExists) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    doOpenMiniApp(context,appId,uniAppId,RequestManager.getCachedMiniAppVersion(context,appId),openConfiguration,listener);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Reports mini app start with the id that the SDK returned for the opened instance, and
     * rebuilds the tag from that id.
     */
    private void notifyMiniAppStart(Context context, String appId, String version,String miniAppId) {
        miniAppTag = "supperApp" + miniAppId;
        Map map = new HashMap();
        map.put("miniAppTag", miniAppTag);
        Map miniAppParams = buildMiniAppParams(miniAppId, version);
        map.putAll(miniAppParams);
        LifeCycleService.getInstance().callMiniAppStart(map);
    }

    /**
     * Common fields for every lifecycle map: the app code from initConfig, the given id and
     * version, the fixed type uniapp, and the current user id, which may be null.
     */
    private Map<String, Object> buildMiniAppParams(String appId, String version) {
        Map map = new HashMap();
        map.put("app_code", initConfig.getAppCode());
        map.put("mini_app_id", appId);
        map.put("mini_app_type", "uniapp");
        map.put("mini_app_version", version);
        map.put("user_id", getUserId());
        return map;
    }

    /**
     * Stores the colour under uni_webview_color in shared preferences. A null or empty colour
     * leaves the stored value unchanged.
     */
    @Override
    public void splashViewForApp(Context context, String color) {
        if(!TextUtils.isEmpty(color)){
            MiniAppLog.d("UniAppMiniAppService",color);
            SharedPrefsHelper.putValue(context,"uni_webview_color",color);
        }
    }

    /**
     * Downloads the update to <external cache>/<name>.wgt; UpdateDownloadListener then releases it
     * and opens the app. The name is the server's uniAppId, or else "__UNI__" plus the app id, so
     * app 7 without a uniAppId is saved as __UNI__7.wgt.
     */
    @Override
    public void dealUpdate(Context context, String publishId, UpdateData updateData, MiniAppOpenConfiguration openData, OnOpenMiniAppListener listener) {
        String defaultUniAppId = "__UNI__" + updateData.appId;
        MiniAppLog.d("UniAppMiniAppService",defaultUniAppId + "defaultUniAppId");
        String name = TextUtils.isEmpty(updateData.uniAppId) ? defaultUniAppId : updateData.uniAppId;
        String cacheFile = name + ".wgt";
        File desFile = new File(context.getExternalCacheDir(), cacheFile);
        EmasMiniAppDownloader.downloadMiniApp(context, cacheFile,
                updateData.url, desFile, "uniapp", new UpdateDownloadListener(this,updateData,context,defaultUniAppId,openData,listener));
    }

    /**
     * Every caller in this package reaches this method from a task posted to the main thread. On
     * success it reports start, caches the ids and version, stores the instance and calls
     * onOpenSuccess. Any exception in these steps is logged and reported as failure code 17.
     */
    void doOpenMiniApp(Context context, String appId, String uniAppId, String version, MiniAppOpenConfiguration openData, OnOpenMiniAppListener listener) {
        MiniAppLog.d("UniAppMiniAppService", "open data");
        // withSplashClass always returns a configuration with UniAppSplashView as the splash,
        // creating one when openData is null.
        openData = withSplashClass(openData);
        // open
        UniMPOpenConfiguration configuration = null;
        if (openData != null) {
            configuration = new UniMPOpenConfiguration();
            configuration.path = openData.path;
            configuration.splashClass = openData.splashClass;
            configuration.extraData = openData.extraData;
        }
        // close and forget a cached instance that was opened with another version
        final UniMPInstanceHolder holder = miniAppCache.get(appId);
        // A version change closes the old instance if it is still alive, then forgets it. For
        // example, cached 1.0 opened as 1.1 is closed and removed; two null versions count as
        // equal.
        if (holder != null
                && !TextUtils.equals(version, holder.version)) {
            if (holder.instanceRef != null) {
                IUniMP existsMiniApp = holder.instanceRef.get();
                if (existsMiniApp != null) {
                    existsMiniApp.closeUniMP();
                }
            }
            miniAppCache.remove(appId);
        }
        try {
            String defaultUniAppId = "__UNI__" + appId;
            String name = TextUtils.isEmpty(uniAppId) ? defaultUniAppId : uniAppId;
            // The SDK name uses the same fallback as the existence checks. miniAppVersion changes
            // only after openUniMP returns without throwing.
            uniMP = DCUniMPSDK.getInstance().openUniMP(context, name, configuration);
            miniAppVersion = version;
            notifyMiniAppStart(context, appId, version,uniMP.getAppid());
            // A null uniAppId is stored as an empty string; openers here treat an empty id as
            // absent and fall back to the default name.
            RequestManager.cacheMiniAppUniAppId(context,appId,uniAppId == null ? "" :uniAppId);
            RequestManager.cacheMiniAppInfo(context,appId,version);
            UniMPInstanceHolder miniAppHolder = new UniMPInstanceHolder();
            miniAppHolder.version = version;
            // The instance is held weakly, so the cache does not keep it alive; a cleared
            // reference just skips the close step above.
            miniAppHolder.instanceRef = new WeakReference<>(uniMP);
            miniAppCache.put(appId, miniAppHolder);
            if (listener != null) {
                listener.onOpenSuccess(appId);
            }
        } catch (Exception e) {
            MiniAppLog.d("UniAppMiniAppService", e.getMessage());
            if (listener != null) {
                listener.onOpenFailed(appId, 17);
            }
        }
    }

    /**
     * Uses the same download target as dealUpdate, but hands the package to
     * PreloadDownloadListener, which releases it without opening. The service is passed explicitly
     * because the listener later needs it for the manifest read.
     */
    private static void preloadWgt(UniAppMiniAppService service,Context context, UpdateData updateData, OnPreloadMiniAppListener listener) {
        String defaultUniAppId = "__UNI__" + updateData.appId;
        String name = TextUtils.isEmpty(updateData.uniAppId) ? defaultUniAppId : updateData.uniAppId;
        String cacheFile = name + ".wgt";
        File desFile = new File(context.getExternalCacheDir(), cacheFile);
        EmasMiniAppDownloader.downloadMiniApp(context, cacheFile,
                updateData.url, desFile, "uniapp", new PreloadDownloadListener(service,updateData, context, defaultUniAppId, listener));
    }

    /**
     * Recovers the SDK id when the server gave none. It unzips the package into
     * files/emasuniapp/tmp/<appId>, reads manifest.json and returns its id field. It returns an
     * empty string for an empty manifest or for any exception, such as a missing id key. The
     * finally block deletes the unpacked directory in every case.
     */
    static String readAppIdFromWgt(UniAppMiniAppService service, Context context, String appId, String path) {
        // 小程序内部主要业务存放的目录
        File dataRootDir = service.getAppDir(context, "emasuniapp/tmp");

        // 小程序自己的目录
        File appCacheDir = new File(dataRootDir, appId);
        try {
            // 解压文件
            ZipUtils.upZipFile(new File(path), appCacheDir.getAbsolutePath());
            // 读取manifest.json，内部包含id信息。
            String manifestStr = service.readFileToString(new File(appCacheDir, "manifest.json"));
            if (TextUtils.isEmpty(manifestStr)) {
                return "";
            }
            JSONObject object = new JSONObject(manifestStr);
            return object.getString("id");
        } catch (Exception e) {
            MiniAppLog.d("UniAppMiniAppService", "read app id from wgt failed: " + e.getMessage());
        } finally {
            service.deleteRecursively(appCacheDir.getAbsolutePath());
        }
        return "";
    }

    /**
     * Returns the app's files directory, extended by path when path is not empty, and creates any
     * missing directories.
     */
    private File getAppDir(Context context, String path) {
        String fileRootPath = context.getFilesDir().getAbsolutePath();
        if (!TextUtils.isEmpty(path)) {
            fileRootPath += File.separator + path;
        }
        File rootDir = new File(fileRootPath);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir;
    }

    /**
     * Deletes children first because File.delete only removes empty directories. A null or empty
     * path, or a file that does not exist, counts as success. The return value reflects only the
     * delete of the top path.
     */
    private boolean deleteRecursively(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            String[] children = file.list();
            int childrenSize = children.length;
            for (int i = 0; i < childrenSize; i++) {
                deleteRecursively(path + "/" + children[i]);
            }
        }
        return file.delete();
    }

    /**
     * Reads the whole file in 1024-byte chunks, decoding each chunk with the platform default
     * charset. Returns an empty string if the file cannot be opened or read.
     */
    private String readFileToString(File file) {
        try (FileInputStream inputStream = new FileInputStream(file)) {
            byte[] buffer = new byte[1024];
            int length;
            StringBuilder builder = new StringBuilder();
            while ((length = inputStream.read(buffer)) != -1) {
                builder.append(new String(buffer, 0, length));
            }
            return builder.toString();
        } catch (IOException e) {
            MiniAppLog.d("UniAppMiniAppService", "read file failed: " + e.getMessage());
        }
        return "";
    }

    /**
     * Creates a configuration when none was given and always overwrites splashClass, so any splash
     * class supplied by the caller is replaced.
     */
    private MiniAppOpenConfiguration withSplashClass(MiniAppOpenConfiguration openData) {
        if (openData == null) {
            openData = new MiniAppOpenConfiguration();
        }
        openData.splashClass = UniAppSplashView.class;
        return openData;
    }
}
