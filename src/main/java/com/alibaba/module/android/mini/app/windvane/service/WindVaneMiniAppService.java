/*
 * Opens and preloads mini apps on WindVane. initialize stores the init config and sets up the SDK;
 * each request then either launches a cached app or downloads a zip. dealUpdate and dealPreload
 * save the zip under the download folder and give the downloader a listener, which calls back
 * through the static invoke helpers into unpackAndOpen or unpackAndPreload. Those methods unzip
 * into the tmp folder, save the result to MiniAppCache and post listener callbacks to the main
 * looper. Opening ends in launchActivity, which reads the config set by initialize, so initialize
 * must run first.
 */
package com.alibaba.module.android.mini.app.windvane.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.file.FileManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.emas.android.mini.app.common.download.EmasMiniAppDownloader;
import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.emas.android.mini.app.common.request.RequestManager;
import com.alibaba.emas.android.windvane.mini.app.cache.MiniAppCache;
import com.alibaba.emas.android.windvane.mini.app.cache.MiniAppCacheInfo;
import com.alibaba.module.android.core.api.app.IAppService;
import com.alibaba.module.android.core.common.AppUtils;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IUserInfoService;
import com.alibaba.module.android.mini.app.api.JsapiPlatformControlPermissionCache;
import com.alibaba.module.android.mini.app.api.MiniAppInitConfig;
import com.alibaba.module.android.mini.app.api.MiniAppInitConfigSingleton;
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration;
import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;
import com.alibaba.module.android.mini.app.api.OnPreloadMiniAppListener;
import com.alibaba.module.android.mini.app.api.UpdateData;
import com.alibaba.module.android.mini.app.api.UserInfo;
import com.alibaba.module.android.mini.app.api.autrorize.MiniAppAuthPopStyle;
import com.alibaba.module.android.mini.app.api.autrorize.MiniAppFavoriteStyle;
import com.alibaba.module.android.mini.app.api.windvane.IWindVaneMiniAppService;
import com.alibaba.module.android.mini.app.windvane.EmasMiniApp;
import com.alibaba.module.android.mini.app.windvane.MiniAppActivity;
import com.alibaba.module.android.mini.app.windvane.authorize.AuthDialogStyleCache;
import com.alibaba.module.android.mini.app.windvane.authorize.AuthorizeCallback;

import app.permission.PermissionManager;
import app.permission.PermissionStore;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class WindVaneMiniAppService implements IWindVaneMiniAppService {
    private static final String TAG = "WindVaneMiniAppService";

    /**
     * Both folders are created through FileManager.createFolder, and each download zip and each
     * unpack directory is named by the app id alone, so two requests for the same app id use the
     * same paths.
     */
    private static final String MINIAPP_DOWNLOAD_FOLDER = "wvminiapp/download";
    private static final String MINIAPP_TMP_FOLDER = "wvminiapp/tmp";

    /**
     * Set only by initialize and read by launchActivity for the app code and navigation bar
     * extras; it stays null until initialize runs.
     */
    private MiniAppInitConfig config;

    /**
     * Static bridges that let the listener classes, which hold only a service reference, reach the
     * private unpack and launch methods; each forwards its arguments unchanged.
     */
    public static void invokeUnpackAndOpen(WindVaneMiniAppService service, Context context, MiniAppCacheInfo info,
                                           String publishId, String fileStr,
                                           MiniAppOpenConfiguration configuration, OnOpenMiniAppListener listener) {
        service.unpackAndOpen(context, info, publishId, fileStr, configuration, listener);
    }

    public static void invokeUnpackAndPreload(WindVaneMiniAppService service, Context context, MiniAppCacheInfo info,
                                              String publishId, String fileStr,
                                              MiniAppOpenConfiguration configuration, OnPreloadMiniAppListener listener) {
        service.unpackAndPreload(context, info, publishId, fileStr, configuration, listener);
    }

    public static void invokeLaunchActivity(WindVaneMiniAppService service, Context context, String url,
                                            boolean isPrivilege, MiniAppOpenConfiguration configuration,
                                            MiniAppCacheInfo info) {
        service.launchActivity(context, url, isPrivilege, configuration, info);
    }

    @Override
    public void initialize(Application application, MiniAppInitConfig config) {
        // ttid stays null when no IAppService is registered and is then passed to the SDK as null.
        IAppService appService = ServiceManager.getInstance().getService(IAppService.class.getName());
        String ttid = null;
        if (appService != null) {
            ttid = appService.getAppChannel(application);
        }
        // config must be non-null, since its access and secret keys are read right below.
        this.config = config;
        MiniAppInitConfigSingleton.getInstance().setMiniAppInitConfig(config);
        EmasMiniApp.getInstance().setOpenLog(false).setAppKey(config.getAccessKey())
                .setAppSecret(config.getSecretKey()).setTtid(ttid).setAppVersion(AppUtils.getAppVersion(application)).init(application);
        PermissionManager.setProvider(new AuthorizeCallback());
        // A null style leaves AuthDialogStyleCache untouched rather than clearing the value it
        // already holds.
        MiniAppAuthPopStyle appAuthPopStyle = this.config.getAppAuthPopStyle();
        if (appAuthPopStyle != null) {
            AuthDialogStyleCache.getInstance().setPopStyle(appAuthPopStyle);
        }
        MiniAppFavoriteStyle miniAppFavoriteStyle = this.config.getMiniAppFavoriteStyle();
        if (miniAppFavoriteStyle != null) {
            AuthDialogStyleCache.getInstance().setMiniAppFavoriteStyle(miniAppFavoriteStyle);
        }
    }

    @Override
    public boolean openCacheMiniApp(Context context, String appId, String publishId,
                                    MiniAppOpenConfiguration configuration, OnOpenMiniAppListener listener) {
        //检查是否存在缓存
        MiniAppCacheInfo info = MiniAppCache.getInstance().getMiniAppCacheInfo(appId);
        // With a cache entry, the method returns true at once, while onOpenSuccess and the launch
        // run later on the main looper. Without one, it returns false and never calls the
        // listener, so the caller has to start a download itself.
        if (info != null) {
            // This runs on the calling thread before the launch is posted, so any cookie expiry is
            // finished before the activity is started.
            clearCookiesIfUserChanged(context, info.getAppId());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onOpenSuccess(appId);
                    }
                    // The cached entry supplies the url and privilege flag; the configuration then
                    // adds path, query and loading message.
                    launchActivity(context, info.getAppUrl(), info.isPrivilege(), configuration, info);
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void dealPreload(final Context context, final String publishId,
                            final UpdateData data,
                            final MiniAppOpenConfiguration configuration,
                            final OnPreloadMiniAppListener listener) {
        // data and data.miniAppInfo must be non-null; the cache info copies only id, version,
        // status and privilege from them.
        final MiniAppCacheInfo info = new MiniAppCacheInfo();
        info.setAppId(data.appId);
        info.setVersion(data.version);
        info.setStatus(data.status);
        info.setPrivilege(data.miniAppInfo.isPrivilege());
        File downloadRoot = FileManager.createFolder(context, MINIAPP_DOWNLOAD_FOLDER);
        // The zip target is the download folder plus data.appId. For example, appId abc gives
        // download/abc, while an id such as ../x resolves to a sibling of the folder and is
        // refused below.
        File miniappFile = new File(downloadRoot, data.appId);

        MiniAppLog.d(TAG, "APPID" + data.appId + "=" + data.version + "=" + data.status);
        PreloadDownloadListener downloadListener = new PreloadDownloadListener(this, context,
                info, publishId, configuration, listener, data);
        // The refusal is posted to the main looper like a download failure, so a non-null listener
        // gets code 8 and no download starts.
        if (!isWithin(downloadRoot, miniappFile)) {
            new Handler(Looper.getMainLooper()).post(new PreloadFailedTask(downloadListener));
            return;
        }
        // The downloader reports back through downloadListener, which goes on to unpackAndPreload
        // on success.
        EmasMiniAppDownloader.downloadMiniApp(context,
                data.appId, data.url, miniappFile, "windvane", downloadListener);
    }

    @Override
    public void dealUpdate(final Context context, final String publishId,
                            final UpdateData data,
                            final MiniAppOpenConfiguration configuration,
                            final OnOpenMiniAppListener listener) {
        // The preparation matches dealPreload, but the listener here goes on to unpackAndOpen and
        // an activity launch.
        final MiniAppCacheInfo info = new MiniAppCacheInfo();
        info.setAppId(data.appId);
        info.setVersion(data.version);
        info.setStatus(data.status);
        info.setPrivilege(data.miniAppInfo.isPrivilege());

        File downloadRoot = FileManager.createFolder(context, MINIAPP_DOWNLOAD_FOLDER);
        File miniappFile = new File(downloadRoot, data.appId);

        MiniAppLog.d(TAG, miniappFile.getAbsolutePath());
        OpenDownloadListener downloadListener = new OpenDownloadListener(this, context, info, publishId,
                configuration, listener, data);
        // Refused ids fail with code 8 through OpenFailedTask, without a download.
        if (!isWithin(downloadRoot, miniappFile)) {
            new Handler(Looper.getMainLooper()).post(new OpenFailedTask(downloadListener));
            return;
        }
        EmasMiniAppDownloader.downloadMiniApp(context,
                data.appId, data.url, miniappFile, "windvane", downloadListener);
    }

    /**
     * Canonical paths are compared, so .. segments and links are resolved before the prefix test.
     * The separator is appended to the base so that a sibling is not accepted: /b/download/abc
     * starts with /b/download/ and passes, while /b/download2/abc does not. A null base falls back
     * to the working directory, and an IOException from resolving either path counts as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = (base != null ? base : new File(".")).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 解压并打开
     */
    private void unpackAndOpen(final Context context, final MiniAppCacheInfo info,
                               final String publishId, final String fileStr,
                               final MiniAppOpenConfiguration configuration,
                               final OnOpenMiniAppListener listener) {

        // Unpacking goes to tmp plus the app id. A refusal reports 9 and deletes only the zip,
        // since this call has not created the directory.
        File tmp = FileManager.createFolder(context, MINIAPP_TMP_FOLDER);
        File unpackDir = new File(tmp, info.getAppId());
        if (!isWithin(tmp, unpackDir)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onOpenFailed(info.getAppId(), 9);
                    }
                }
            });
            MiniAppCache.getInstance().deleteFile(fileStr);
            return;
        }
        // An existing directory from an earlier run is reused as it is.
        if (!unpackDir.exists()) {
            unpackDir.mkdirs();
        }

        MiniAppLog.d(TAG, unpackDir.getAbsolutePath());

        // If unzip fails, the listener gets 9, and if saving to MiniAppCache fails, it gets 10. On
        // success, the cached info is updated and the user's cookies are checked, then the success
        // callback and the launch are posted.
        if (FileManager.unzip(fileStr, unpackDir.getAbsolutePath())) {
            //解压成功
            if (MiniAppCache.getInstance().saveCacheResource(context, info.getAppId(), unpackDir)) {
                // The info is recorded only after the resource is saved, so a failed save never
                // records this version's info.
                MiniAppCache.getInstance().updateMiniAppInfo(context, info.getAppId(), info);

                clearCookiesIfUserChanged(context, info.getAppId());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onOpenSuccess(info.getAppId());
                        }
                        // This runs on the main looper after onOpenSuccess and records the app id
                        // and version before the activity is started.
                        RequestManager.cacheMiniAppInfo(context, info.getAppId(), info.getVersion());
                        invokeLaunchActivity(WindVaneMiniAppService.this, context, info.getAppUrl(), info.isPrivilege(), configuration, info);
                    }
                });

            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onOpenFailed(info.getAppId(), 10);
                        }
                    }
                });
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onOpenFailed(info.getAppId(), 9);
                    }
                }
            });
        }

        //删除解压文件和 zip 包
        MiniAppCache.getInstance().deleteFile(unpackDir.getAbsolutePath());
        // Cleanup is reached on every path past the folder check; the posted callbacks use only
        // info, the listener, the configuration and the cache, never these files.
        MiniAppCache.getInstance().deleteFile(fileStr);
    }

    /**
     * 解压并预下载
     */
    private void unpackAndPreload(final Context context, final MiniAppCacheInfo info,
                               final String publishId, final String fileStr,
                               final MiniAppOpenConfiguration configuration,
                               final OnPreloadMiniAppListener listener) {
        // Mirrors unpackAndOpen without the launch; every failure here, including the folder check
        // and the unzip, reports 10 to the preload listener.
        File tmp = FileManager.createFolder(context, MINIAPP_TMP_FOLDER);
        File unpackDir = new File(tmp, info.getAppId());
        if (!isWithin(tmp, unpackDir)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPreloadFailed(info.getAppId(), 10);
                    }
                }
            });
            MiniAppCache.getInstance().deleteFile(fileStr);
            return;
        }
        if (!unpackDir.exists()) {
            unpackDir.mkdirs();

        }
        boolean unzipped = FileManager.unzip(fileStr, unpackDir.getAbsolutePath());
        MiniAppLog.d(TAG, "write data " + unzipped);
        if (unzipped) {
            boolean saved = MiniAppCache.getInstance().saveCacheResource(context, info.getAppId(), unpackDir);
            MiniAppLog.d(TAG, "save MiniAppCache data " + saved);
            if (saved) {
                MiniAppCache.getInstance().updateMiniAppInfo(context, info.getAppId(), info);
                // Cookies are checked at preload time too, even though no activity is started.
                clearCookiesIfUserChanged(context, info.getAppId());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPreloadSuccess(info.getAppId());
                        }
                        // Only the app id and version are recorded; unlike the open path, nothing
                        // is launched after the callback.
                        RequestManager.cacheMiniAppInfo(context, info.getAppId(), info.getVersion());
                    }
                });
                MiniAppLog.d(TAG, "write cache data  success");
            } else {
                MiniAppLog.d(TAG, "write failed");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPreloadFailed(info.getAppId(), 10);
                        }
                    }
                });
            }
        } else {
            //解压异常
            MiniAppLog.d(TAG, "write failed " + info.getAppId() + " 9");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPreloadFailed(info.getAppId(), 10);
                    }
                }
            });
        }

        //删除解压文件和 zip 包
        MiniAppCache.getInstance().deleteFile(unpackDir.getAbsolutePath());
        // Same cleanup as unpackAndOpen: the unpack directory and the zip are deleted on every
        // path past the folder check.
        MiniAppCache.getInstance().deleteFile(fileStr);
    }

    @Override
    public void saveJsapiPlatformPermissionInfo(Context context, UpdateData data) {
        // A non-null permission JSON from data is handed to JsapiPlatformControlPermissionCache as
        // a new map whose single entry is keyed by appId, and a null JSON leaves the cache alone.
        // applyJsapiPermissions runs in both cases, so permissions already cached for this app id
        // are still written to the store.
        String appId = data.appId;
        //直接从 data 里面取
        try {
            // 获取业务平台API权限
            JSONObject jsapiPlatformPermissionInfo = data.jsapiPlatformPermissionInfo;
            if (jsapiPlatformPermissionInfo != null) {
                Map<String,JSONObject> jsapiPermissions = new HashMap<>();
                jsapiPermissions.put(appId,jsapiPlatformPermissionInfo);
                JsapiPlatformControlPermissionCache.getInstance().setJsapiPermissions(jsapiPermissions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        applyJsapiPermissions(appId, context);
    }

    /**
     * Writes one app's cached permissions to PermissionStore for the current user. It does nothing
     * when the cache has no map or no entry for the app, or when there is no user service or user.
     * Each value is read as a string and parsed with Boolean.parseBoolean, so only a
     * case-insensitive true stores 1: {"scan":"true","pay":"yes"} stores scan as 1 and pay as 0. A
     * JSONException ends the loop and keeps the entries already written.
     */
    private void applyJsapiPermissions(String appId, Context context) {
        Map<String, JSONObject> jsapiPermissions = JsapiPlatformControlPermissionCache.getInstance().getJsapiPermissions();
        if (jsapiPermissions != null) {
            JSONObject permissions = jsapiPermissions.get(appId);
            if (permissions != null) {
                IUserInfoService userInfoService =
                        ServiceManager.getInstance().getService(IUserInfoService.class.getName());
                if (userInfoService != null && userInfoService.getUserInfo() != null) {
                    UserInfo userInfo = userInfoService.getUserInfo();
                    String userId = userInfo.getUserId();
                    try {
                        for (Iterator<String> it = permissions.keys(); it.hasNext(); ) {
                            String jsApiName = it.next();
                            boolean permission = Boolean.parseBoolean(permissions.getString(jsApiName));
                            PermissionStore.getInstance(context).saveJsapiPermission(
                                    jsApiName, permission ? 1 : 0, userId, appId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Builds the url first and the intent second. A configuration path is added as a fragment with
     * a leading slash, and extraData is added after it as URL-encoded query pairs: url index.html,
     * path pages/home and extraData {"q":"a b"} give index.html#/pages/home?q=a+b. An empty or
     * missing path or extraData leaves the url unchanged. info must be non-null, and initialize
     * must have set config.
     */
    private void launchActivity(Context context, String url, boolean isPrivilege, MiniAppOpenConfiguration configuration, MiniAppCacheInfo info) {

        if (configuration != null) {
            if (!TextUtils.isEmpty(configuration.path)) {
                String path = configuration.path;
                if (!path.startsWith("/")) {
                    path = "/" + path;
                }
                url = url + "#" + path;
            }
            if (configuration.extraData != null && configuration.extraData.length() > 0) {
                Iterator<String> keys = configuration.extraData.keys();
                StringBuilder sb = new StringBuilder();
                while (keys.hasNext()) {
                    String name = keys.next();
                    // optString turns a non-string value into its string form, so a nested object
                    // is sent as its JSON text.
                    String value = configuration.extraData.optString(name);
                    if (sb.length() > 0) {
                        sb.append("&");
                    }
                    sb.append(URLEncoder.encode(name));
                    sb.append("=");
                    sb.append(URLEncoder.encode(value));
                }
                if (sb.length() > 0) {
                    url = url + "?" + sb.toString();
                }
            }
        }
        String appId = info.getAppId();
        String version = info.getVersion();
        String appCode = config.getAppCode();
        Intent intent = new Intent(context, MiniAppActivity.class);
        intent.putExtra("app_code", appCode);
        intent.putExtra("mini_app_id", appId);
        intent.putExtra("mini_app_version", version);
        intent.putExtra("url", url);
        intent.putExtra("isPrivilege", isPrivilege);

        // The navigation bar extras come from the single init config and are the same for every
        // app opened; loadingMsg is the only per-call extra besides the path and query.
        intent.putExtra("transparentNavigationBar", config.isNavigationBarTransparent());
        intent.putExtra("isCustomNavigationBar", config.isCustomNavigationBar());
        intent.putExtra("navigationBarColorInt", config.getNavigationBarColorInt());
        intent.putExtra("navigationBarDarkIcon", config.isNavigationBarDarkIcon());
        if (configuration != null) {
            intent.putExtra("loadingMsg", configuration.loadingMsg);
        }

        // These two extras are written only when the feature is disabled, so an enabled setting
        // reaches the activity as an absent extra.
        if (!config.isNavigationBarWithEMUI3Enable()) {
            intent.putExtra("navigationBarWithEMUI3Enable", false);
        }
        if (!config.isNavigationBarWithKitkatEnable()) {
            intent.putExtra("navigationBarWithKitkatEnable", false);
        }
        // Android requires a new task when an activity is started from a non-Activity context such
        // as the Application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The prefs "emas_mini_app_domain" hold one "lastOpen" user id for all apps, plus a set of
     * URLs for each app id. When the current user differs from lastOpen, the cookies of every
     * app are expired and all sets are dropped; two nulls count as equal. lastOpen is then
     * updated, or removed when there is no user.
     */
    private void clearCookiesIfUserChanged(Context context, String appId) {
        SharedPreferences sp = context.getSharedPreferences("emas_mini_app_domain", Context.MODE_PRIVATE);
        String lastOpenUserId = sp.getString("lastOpen", null);
        String userId = null;
        IUserInfoService userInfoService =
                ServiceManager.getInstance().getService(IUserInfoService.class.getName());
        if (userInfoService != null) {
            UserInfo userInfo = userInfoService.getUserInfo();
            if (userInfo != null) {
                userId = userInfo.getUserId();
            }
        }
        // Example: with lastOpen u1 and current user u2, every stored set is expired and u2 is
        // stored; with no user and no lastOpen, nothing changes.
        if (!TextUtils.equals(lastOpenUserId, userId)) {
            for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
                // Only set values are treated as URL lists, so lastOpen, which is a string,
                // survives this loop.
                if (entry.getValue() instanceof Set) {
                    removeCookies((Set<String>) entry.getValue());
                    sp.edit().remove(entry.getKey()).apply();
                }
            }
            // TextUtils.isEmpty also covers an empty id, which is removed rather than stored.
            if (TextUtils.isEmpty(userId)) {
                sp.edit().remove("lastOpen").apply();
            } else {
                sp.edit().putString("lastOpen", userId).apply();
            }
        }
    }

    /**
     * 删除 cookie
     */
    private void removeCookies(Set<String> urls) {
        boolean needSyncCookies = false;
        for (String url : urls) {
            // expireCookies is called on the left so the short-circuit of || never skips a url,
            // and a single sync follows if any url had cookies.
            needSyncCookies = expireCookies(url) || needSyncCookies;
        }
        if (needSyncCookies) {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Splits the cookie string on ; and sets each name again with an empty value and an Expires at
     * the Unix epoch; keyValue[0] is the text before the first =. It returns true whenever the url
     * had a cookie string, and false for an empty url or when there are no cookies.
     */
    private boolean expireCookies(String url) {
        if (!TextUtils.isEmpty(url)) {
            String cookieStr = CookieManager.getInstance().getCookie(url);
            if (cookieStr != null) {
                String[] cookies = cookieStr.split(";");
                for (String cookie : cookies) {
                    String[] keyValue = cookie.split("=");
                    CookieManager.getInstance().setCookie(url, keyValue[0] + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT");
                }
                return true;
            }
        }
        return false;
    }
}
