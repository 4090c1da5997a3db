/*
 * Resolves an app id, or a page url that MiniAppCache recognises, to an app id. It then answers
 * with cached info, or fetches the info from IMiniAppService and caches the first entry returned.
 * The cache lives for the whole process in the singleton's ConcurrentHashMap and never expires.
 * The callback runs only when info is found: an empty id, a missing service, an empty list or a
 * failed fetch all end without calling it.
 */
package com.alibaba.module.android.mini.app.windvane.util;

import android.content.Context;

import com.alibaba.emas.android.windvane.mini.app.cache.MiniAppCache;
import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IMiniAppService;
import com.alibaba.module.android.mini.app.api.MiniAppInfo;
import com.alibaba.module.android.mini.app.api.OnGetMiniAppsListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The name, icon, slogan and description of a mini app, fetched once from the platform and then
 * kept in memory. The key may be an app id or a page url on the app's virtual origin.
 */
public class MiniAppInfoManager {
    private static final MiniAppInfoManager instance = new MiniAppInfoManager();
    private final Map<String, MiniAppInfo> infos = new ConcurrentHashMap<>();

    public static MiniAppInfoManager getInstance() {
        return instance;
    }

    public void getMiniAppInfo(Context context, String idOrUrl, final MiniAppInfoCallback callback) {
        // A url that MiniAppCache knows is mapped to its app id; any other string is taken as the
        // id itself.
        final String appId = MiniAppCache.getInstance().isMiniApp(idOrUrl)
                ? MiniAppCache.getInstance().getMiniAppId(idOrUrl) : idOrUrl;
        if (appId == null || appId.isEmpty()) {
            return;
        }
        MiniAppInfo cached = infos.get(appId);
        if (cached != null) {
            callback.onInfoLoaded(cached);
            return;
        }
        IMiniAppService service = ServiceManager.getInstance().getService(IMiniAppService.class.getName());
        if (service == null) {
            return;
        }
        // Two calls for the same uncached id both fetch, and the later put overwrites the earlier
        // one.
        service.getMiniAppInfo(context, Collections.singletonList(appId), new OnGetMiniAppsListener() {
            @Override
            public void onSuccess(List<MiniAppInfo> miniApps) {
                if (miniApps != null && !miniApps.isEmpty()) {
                    infos.put(appId, miniApps.get(0));
                    callback.onInfoLoaded(miniApps.get(0));
                }
            }

            @Override
            public void onFailed(int errorCode) {
            }
        });
    }
}
