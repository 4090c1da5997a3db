/*
 * Entry point for opening, preloading and querying mini apps. Initialization validates the config
 * once, registers the UniApp and/or WindVane backend in ServiceManager under its interface name
 * and installs the plugin environment. Opening is either cache-first (WindVane cache, then UniApp
 * cache, with a background refresh) or update-first through RequestManager.updateMiniApp with an
 * OpenUpdateListener. Preloading goes through the same update request with a
 * PreloadUpdateListener. List, info and category queries delegate to RequestManager and re-post
 * each result to the main looper. The shared initialized flag gates previewMiniApp, so initialize
 * must succeed before any open.
 */
package com.alibaba.emas.android.mini.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;
import com.alibaba.emas.android.mini.app.common.request.RequestManager;
import com.alibaba.emas.android.windvane.mini.app.pluginsdk.context.ContainerContext;
import com.alibaba.emas.android.windvane.mini.app.pluginsdk.context.PluginContext;
import com.alibaba.emas.android.windvane.mini.app.pluginsdk.environment.PluginEnv;
import com.alibaba.emas.android.windvane.mini.app.pluginsdk.plugin.Plugin;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IMiniAppService;
import com.alibaba.module.android.mini.app.api.MiniAppCategory;
import com.alibaba.module.android.mini.app.api.MiniAppInfo;
import com.alibaba.module.android.mini.app.api.MiniAppInitConfig;
import com.alibaba.module.android.mini.app.api.MiniAppOpenConfiguration;
import com.alibaba.module.android.mini.app.api.OnGetMiniAppsListener;
import com.alibaba.module.android.mini.app.api.OnOpenMiniAppListener;
import com.alibaba.module.android.mini.app.api.OnPreloadMiniAppListener;
import com.alibaba.module.android.mini.app.api.OnQueryMiniAppByCategoryListener;
import com.alibaba.module.android.mini.app.api.OnQueryMiniAppCategoryListener;
import com.alibaba.module.android.mini.app.api.OnQueryMiniAppsListener;
import com.alibaba.module.android.mini.app.api.uniapp.IUniAppMiniAppService;
import com.alibaba.module.android.mini.app.api.windvane.IWindVaneMiniAppService;
import com.alibaba.module.android.mini.app.service.lifecycle.LifeCycleService;
import com.alibaba.module.android.mini.app.service.plugin.PluginService;
import com.alibaba.module.android.mini.app.uni.service.UniAppMiniAppService;
import com.alibaba.module.android.mini.app.windvane.service.WindVaneMiniAppService;
import com.alibaba.module.android.mini.app.windvane.util.SharedPreferencesUtils;

import app.permission.PermissionConfig;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class MiniAppService implements IMiniAppService {

    private static boolean source = true;

    /**
     * Set by the first initialize call whose config passes validation. previewMiniApp refuses to
     * open while it is false, and getAndSet limits backend creation to a single pass even if
     * initialize is called again.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Static bridge to the private preloadWithUpdate, used from the background thread that
     * openMiniAppInternal starts after a WindVane cache hit.
     */
    public static void preloadFor(MiniAppService service, Context ctx, String appId, OnPreloadMiniAppListener listener) {
        service.preloadWithUpdate(ctx, appId, listener);
    }

    /**
     * The shorter overloads fill in an empty page token and a page size of 10 before reaching
     * queryMiniAppsInternal.
     */
    @Override
    public void getMiniAppList(Context ctx, OnQueryMiniAppsListener listener) {
        getMiniAppList(ctx, "", listener);
    }

    @Override
    public void queryMiniApps(Context ctx, String q, OnQueryMiniAppsListener listener) {
        queryMiniApps(ctx, q, "", listener);
    }

    @Override
    public void getMiniAppList(Context ctx, String pageToken, OnQueryMiniAppsListener listener) {
        getMiniAppList(ctx, pageToken, 10, listener);
    }

    @Override
    public void queryMiniApps(Context ctx, String q, String pageToken, OnQueryMiniAppsListener listener) {
        // Only this overload, and the three-argument one through it, reject an empty query.
        // Failure 13 is delivered synchronously on the calling thread rather than posted, and the
        // five-argument overload passes the query straight on.
        if (TextUtils.isEmpty(q)) {
            if (listener != null) {
                listener.onFailed(13);
            }
            return;
        }

        queryMiniApps(ctx, q, pageToken, 10, listener);
    }

    @Override
    public void getMiniAppList(Context ctx, String pageToken, int pageSize, OnQueryMiniAppsListener listener) {
        // A list is the same request as a query, sent with an empty query string.
        queryMiniAppsInternal(ctx, "", pageToken, pageSize, listener);
    }

    @Override
    public void queryMiniApps(Context ctx, String q, String pageToken, int pageSize, OnQueryMiniAppsListener listener) {
        queryMiniAppsInternal(ctx, q, pageToken, pageSize, listener);
    }

    @Override
    public void getMiniAppInfo(final Context ctx, List<String> appIds, final OnGetMiniAppsListener listener) {
        // A null or empty id list fails with code 13, posted to the main looper so the listener
        // runs on the main thread as it does for a network result.
        if (appIds == null || appIds.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailed(13);
                    }
                }
            });
            return;
        }
        fetchMiniAppInfo(ctx, appIds, listener);
    }

    /**
     * Checks run in this order: access key and secret key, then host, then app code. Any failure
     * logs and returns before initialized is set, so a later initialize with a complete config can
     * still succeed.
     */
    private void initializeServices(Application application, MiniAppInitConfig config) {
        MiniAppLog.setLogEnabled(config.isOpenLog());
        if (TextUtils.isEmpty(config.getAccessKey()) || TextUtils.isEmpty(config.getSecretKey())) {
            MiniAppLog.d("MiniAppService", "initialize failed as appKey or appSecret is empty");
            return;
        }
        if (TextUtils.isEmpty(config.getHost())) {
            MiniAppLog.d("MiniAppService", "initialize failed as host is empty");
            return;
        }
        if (TextUtils.isEmpty(config.getAppCode())) {
            MiniAppLog.d("MiniAppService", "initialize failed as channel is empty");
            return;
        }

        // Only the first valid call stores the config in RequestManager and builds the backends;
        // later calls skip straight to setupPluginEnvironment.
        if (!initialized.getAndSet(true)) {
            RequestManager.setMiniAppInitConfig(config);
            // Each backend has its own try block, so an exception during UniApp creation or
            // initialize is logged and WindVane setup still runs. initialized stays true either
            // way.
            try {
                if (config.isUseUniApp()) {
                    // The UniApp service is created reflectively and registered before initialize
                    // runs, so it stays in ServiceManager even if its initialize throws.
                    IUniAppMiniAppService uniAppService = UniAppMiniAppService.class.getConstructor().newInstance();
                    ServiceManager.getInstance().registerService(IUniAppMiniAppService.class.getName(), uniAppService);
                    uniAppService.initialize(application, config);
                }
            } catch (Exception e) {
                MiniAppLog.d("MiniAppService", e.getMessage());
            }

            try {
                if (config.isUseWindVane()) {
                    IWindVaneMiniAppService windVaneService = new WindVaneMiniAppService();
                    ServiceManager.getInstance().registerService(IWindVaneMiniAppService.class.getName(), windVaneService);
                    windVaneService.initialize(application, config);
                }
            } catch (Exception e) {
                MiniAppLog.d("MiniAppService", e.getMessage());
            }
        }

        // Runs on every call that passes validation and replaces the contexts held by PluginEnv
        // each time.
        setupPluginEnvironment(application.getApplicationContext());
    }

    /**
     * Wires the LifeCycleService and PluginService singletons into a new ContainerContext, wraps
     * that in a PluginContext and installs both on PluginEnv. Plugins added through registerPlugin
     * go into the same PluginService singleton.
     */
    private void setupPluginEnvironment(Context ctx) {
        ContainerContext containerContext = new ContainerContext();
        containerContext.setLifeCycleService(LifeCycleService.getInstance());
        containerContext.setPluginService(PluginService.getInstance());

        PluginContext pluginContext = new PluginContext(containerContext);
        PluginEnv.getInstance().setPluginContext(pluginContext);
        PluginEnv.getInstance().setContainerContext(containerContext);
    }

    private void preloadWithUpdate(final Context ctx, String appId, final OnPreloadMiniAppListener listener) {
        // The cached version goes with the request so the update check can compare against it. No
        // publish id is sent for a preload.
        String miniAppVersion = RequestManager.getCachedMiniAppVersion(ctx, appId);
        // PreloadUpdateListener receives the update result and reports it to the caller's preload
        // listener.
        RequestManager.updateMiniApp(ctx, appId, null, miniAppVersion, new PreloadUpdateListener(this, ctx, listener, appId));
    }

    private void fetchMiniAppInfo(final Context context, List<String> appIds, final OnGetMiniAppsListener listener) {
        // Copies the ids into an array in list order for RequestManager.getMiniAppInfo.
        String[] ids = new String[appIds.size()];
        for (int i = 0; i != appIds.size(); i++) {
            ids[i] = appIds.get(i);
        }
        // Both callbacks re-post to the main looper, so the caller's listener runs on the main
        // thread whatever thread RequestManager calls back on.
        RequestManager.getMiniAppInfo(context, new OnGetMiniAppsListener() {
            @Override
            public void onFailed(final int errorCode) {
                MiniAppLog.d("MiniAppService", "getMiniAppList failed, errorCode: " + errorCode);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailed(errorCode);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final List<MiniAppInfo> miniApps) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(miniApps);
                        }
                    }
                });
            }

        }, ids);
    }

    private void queryMiniAppsInternal(Context context, String q, String pageToken, int pageSize, final OnQueryMiniAppsListener listener) {
        // A zero or negative page size becomes 10: for example, 0 or -5 is sent as 10, while 25 is
        // sent unchanged.
        if (pageSize <= 0) {
            pageSize = 10;
        }
        // Results are re-posted to the main looper, and nextPageToken is passed through as
        // received for the caller's next page request.
        RequestManager.queryMiniApps(context, q, pageToken, pageSize, new OnQueryMiniAppsListener() {
            @Override
            public void onFailed(final int errorCode) {
                MiniAppLog.d("MiniAppService", "query mini apps failed, errorCode: " + errorCode);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onFailed(errorCode);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final List<MiniAppInfo> miniApps, final String nextPageToken) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSuccess(miniApps, nextPageToken);
                        }
                    }
                });
            }
        });
    }

    /**
     * Cache-first open. The WindVane cache is tried first, then the UniApp cache, and only when
     * neither opens does the method fall back to update-then-open. On a cache hit a background
     * thread refreshes the app; the refresh result is only logged and never reaches the caller's
     * listener.
     */
    private void openMiniAppInternal(final Context ctx, final String appId, final String publishId, final MiniAppOpenConfiguration configuration, final OnOpenMiniAppListener listener) {
        IWindVaneMiniAppService windVaneService = ServiceManager.getInstance().getService(IWindVaneMiniAppService.class.getName());
        boolean openResult = false;
        if (windVaneService != null) {
            openResult = windVaneService.openCacheMiniApp(ctx, appId, publishId, configuration, listener);
            MiniAppLog.d("MiniAppService", "open cache " + openResult);
        }
        if (openResult) {
            // The WindVane refresh goes through preloadWithUpdate, so an update check is sent with
            // the cached version.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    preloadFor(MiniAppService.this, ctx, appId, new OnPreloadMiniAppListener() {
                        @Override
                        public void onPreloadFailed(String appId, int errorCode) {
                            MiniAppLog.d("MiniAppService", "onPreloadFailed " + appId);
                        }

                        @Override
                        public void onPreloadSuccess(String appId) {
                            MiniAppLog.d("MiniAppService", "onPreloadSuccess " + appId);
                        }
                    });
                }
            }).start();
            return;
        }

        IUniAppMiniAppService uniAppService = ServiceManager.getInstance().getService(IUniAppMiniAppService.class.getName());
        if (uniAppService != null) {
            openResult = uniAppService.openCacheMiniApp(ctx, appId, publishId, configuration, listener);
        }
        if (openResult) {
            // The UniApp refresh calls the UniApp service's own preloadMiniApp instead of the
            // update request used for WindVane.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uniAppService.preloadMiniApp(ctx, appId, new OnPreloadMiniAppListener() {
                        @Override
                        public void onPreloadFailed(String appId, int errorCode) {
                            MiniAppLog.d("MiniAppService", "onPreloadFailed " + appId);
                        }

                        @Override
                        public void onPreloadSuccess(String appId) {
                            MiniAppLog.d("MiniAppService", "onPreloadSuccess " + appId);
                        }
                    });
                }
            }).start();
            return;
        }

        if (!openResult) {
            MiniAppLog.d("MiniAppService", "no local cache");
            // Reached only after both caches fail to open; updateAndOpenMiniApp then drives the
            // listener.
            updateAndOpenMiniApp(ctx, appId, publishId, configuration, listener);
        }

    }

    /**
     * Update-first open. onOpenMiniApp is posted to the main looper before the update request is
     * sent, so the listener learns that the open has started before OpenUpdateListener reports
     * success or failure.
     */
    private void updateAndOpenMiniApp(final Context ctx, final String appId, final String publishId, final MiniAppOpenConfiguration configuration, final OnOpenMiniAppListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onOpenMiniApp();
                }
            });
        }

        String miniAppVersion = RequestManager.getCachedMiniAppVersion(ctx, appId);
        // The publish id travels on into OpenUpdateListener, which keeps it as publishId.
        RequestManager.updateMiniApp(ctx, appId, publishId, miniAppVersion, new OpenUpdateListener(this, ctx, publishId, configuration, listener, appId));
    }

    @Override
    public void openMiniApp(Context ctx, String appId, MiniAppOpenConfiguration configuration, OnOpenMiniAppListener listener) {
        // Opening is a preview with no publish id. A null publish id allows the cache fallback
        // in OpenUpdateListener when the update fails.
        previewMiniApp(ctx, appId, null, configuration, listener);
    }

    /**
     * Unlike previewMiniApp, this entry does not check the context, the app id or the initialized
     * flag before sending the update request.
     */
    @Override
    public void preloadMiniApp(Context ctx, String appId, OnPreloadMiniAppListener listener) {
        preloadWithUpdate(ctx, appId, listener);
    }

    @Override
    public void registerPlugin(String nameSpace, Plugin plugin) {
        // An empty namespace or a null plugin is dropped silently.
        if (!TextUtils.isEmpty(nameSpace) && plugin != null) {
            PluginService.getInstance().registerPlugin(nameSpace, plugin);
        }
    }

    @Override
    public void updatePopAuthInfo(JSONObject jsonObject) {
        // The JSON is handed unchanged to the PermissionConfig singleton.
        PermissionConfig.getInstance().loadFromJson(jsonObject);
    }

    @Override
    public void initialize(Application app, MiniAppInitConfig config) {
        // A null application or config returns without logging and leaves initialized false.
        if (app == null) {
            return;
        }

        if (config == null) {
            return;
        }

        source = config.isSource();

        initializeServices(app, config);
    }

    @Override
    public void loadingBackgroundColor(Context ctx, String color) {
        // An empty color leaves any color saved earlier under webview_color in place.
        if (!TextUtils.isEmpty(color)) {
            //保存color到SharedPreferences
            SharedPreferencesUtils.setParam(ctx, "webview_color", color);
        }
    }

    /**
     * Public open entry, also reached from openMiniApp. A null context, an empty app id or an
     * uninitialized service only logs and returns; the listener is not called in these cases.
     */
    @Override
    public void previewMiniApp(Context ctx, String appId, String publishId, MiniAppOpenConfiguration configuration, OnOpenMiniAppListener listener) {
        if (ctx == null) {
            MiniAppLog.d("MiniAppService", "openMiniApp failed as context is null");
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            MiniAppLog.d("MiniAppService", "openMiniApp failed as appId is empty");
            return;
        }

        if (!initialized.get()) {
            MiniAppLog.d("MiniAppService", "openMiniApp failed as not initialize success");
            return;
        }

        // With a null configuration, or a configuration whose source is set, the cache is skipped
        // and an update is always fetched first. Otherwise the cache is tried first.
        if (configuration != null) {
            if (configuration.source) {
                updateAndOpenMiniApp(ctx, appId, publishId, configuration, listener);
            } else {
                openMiniAppInternal(ctx, appId, publishId, configuration, listener);
            }
        } else {
            updateAndOpenMiniApp(ctx, appId, publishId, configuration, listener);
        }
    }

    @Override
    public void queryMiniAppCategories(Context context, final OnQueryMiniAppCategoryListener listener) {
        // A null context fails with code 13 and the message params error, posted to the main
        // looper. With a null listener, every outcome is a no-op.
        if (context == null) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailed(13, "params error");
                    }
                });
            }
            return;
        }
        // Both results from RequestManager are re-posted to the main looper before the listener
        // sees them.
        RequestManager.queryMiniAppCategories(context, new OnQueryMiniAppCategoryListener() {
            @Override
            public void onSuccess(final List<MiniAppCategory> categoryList) {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(categoryList);
                        }
                    });
                }
            }

            @Override
            public void onFailed(final int code, final String msg) {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(code, msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void queryMiniAppsByCategory(Context context, String categoryId, final OnQueryMiniAppByCategoryListener listener) {
        // A null context or an empty category id fails the same way: code 13 with params error,
        // posted on the main looper.
        if (context == null || TextUtils.isEmpty(categoryId)) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailed(13, "params error");
                    }
                });
            }
            return;
        }
        RequestManager.queryMiniAppsByCategory(context, categoryId, new OnQueryMiniAppByCategoryListener() {
            @Override
            public void onSuccess(final List<MiniAppInfo> miniApps) {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(miniApps);
                        }
                    });
                }
            }

            @Override
            public void onFailed(final int code, final String msg) {
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(code, msg);
                        }
                    });
                }
            }
        });
    }

}
