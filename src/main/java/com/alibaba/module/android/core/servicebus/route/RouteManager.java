package com.alibaba.module.android.core.servicebus.route;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.module.android.core.api.route.IRoute;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RouteManager {

    public Map<String, IRoute> routes = new ConcurrentHashMap<String, IRoute>();

    public static class RouteManagerHolder {
        public static final RouteManager instance = new RouteManager();
    }

    public RouteManager() {}

    public static RouteManager getInstance() {
        return RouteManagerHolder.instance;
    }

    public void gotoRoute(String route) {
        if (TextUtils.isEmpty(route)) {
            Log.d("EMAS-Route", "empty route.");
            return;
        }
        if (!route.contains("://")) {
            Log.d("EMAS-Route", "invalid route: " + route);
            return;
        }

        // query find the target IRoute
        int index = route.indexOf("://") + 3;
        int startIndex = route.indexOf("?");
        String key = null;
        if (startIndex == -1) {
            key = route.substring(index);
        } else {
            key = route.substring(index, startIndex);
        }
        IRoute target = this.routes.get(key);
        if (target != null) {
            Map<String, String> params = null;
            String queryString = null;
            if (startIndex > -1) {
                queryString = route.substring(startIndex + 1);
            }

            if (!TextUtils.isEmpty(queryString)) {
                params = new HashMap<String, String>();
                String[] paramsArray = queryString.split("&");
                for (String param : paramsArray) {
                    // Each "&" segment is split at its first "=", so "a=b=c" yields the key "a"
                    // and the value "b=c". A repeated key overwrites the earlier value, and values
                    // are passed on without URL decoding.
                    int idx = param.indexOf("=");
                    if (idx == -1) {
                        params.put(param, "");
                    } else {
                        String k = param.substring(0, idx);
                        String v = param.substring(idx + 1);
                        params.put(k, v);
                    }
                }
            }

            target.start(params);
        } else {
            Log.d("EMAS-Route", "failed to find route for: " + route);
        }
    }

    public void registerRoute(IRoute route) {
        if (route == null) {
            return;
        }

        String routeKey = route.route();
        if (TextUtils.isEmpty(routeKey)) {
            Log.d("EMAS-Route", "register route failed. route is empty in " + route.getClass().getName());
            return;
        }

        int start = 0;
        if (routeKey.contains("://")) {
            // skip protocol part
            start = routeKey.indexOf("://") + 3;
        }

        String key = null;
        if (routeKey.contains("?")) {
            int end = routeKey.indexOf("?");
            key = routeKey.substring(start, end);
        } else {
            key = routeKey.substring(start);
        }

        if (!TextUtils.isEmpty(key)) {
            this.routes.put(key, route);
        } else {
            Log.d("EMAS-Route", "register route failed, invalid route: " + routeKey);
        }
    }
}
