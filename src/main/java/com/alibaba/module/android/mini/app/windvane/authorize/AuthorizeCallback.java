/*
 * Answers the permission module's queries about the current user, about whether the app requires
 * authorization, and about a jsapi plugin's platform-control permission JSON. Plugin lookups first
 * go through a shared in-memory map held by JsapiPlatformControlPermissionCache. On a miss they
 * fall back to PermissionStore for the current user id, so the store is read once per plugin as
 * long as the JSON it returns is non-null.
 */
package com.alibaba.module.android.mini.app.windvane.authorize;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IUserInfoService;
import com.alibaba.module.android.mini.app.api.JsapiPlatformControlPermissionCache;
import com.alibaba.module.android.mini.app.api.MiniAppInitConfigSingleton;
import com.alibaba.module.android.mini.app.api.UserInfo;

import app.permission.PermissionProvider;
import app.permission.PermissionStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Supplies user and jsapi permission data to the permission module
 */
public class AuthorizeCallback implements PermissionProvider {

    @Override
    public JSONObject getJsapiPlatformControlPermissionInfo(Context context, String jsPlugin) {
        // TextUtils.isEmpty is true for both null and "", so a missing plugin name skips both the
        // lookup and the caching.
        if(TextUtils.isEmpty(jsPlugin)){
            return null;
        }
        JSONObject jsonObject ;
        Map<String, JSONObject> jsapiPlatformControlPermissionCache = JsapiPlatformControlPermissionCache.getInstance().getJsapiPermissions();
        // When no map has been installed yet, a new map holding just this plugin's entry becomes
        // the cache.
        if(jsapiPlatformControlPermissionCache == null){
            jsonObject = PermissionStore.getInstance(context).getJsapiPermissionJson(getUserId(),jsPlugin);
            Map<String, JSONObject> jsapiPlatformControlPermissionCacheTemp = new HashMap<>();
            jsapiPlatformControlPermissionCacheTemp.put(jsPlugin,jsonObject);
            JsapiPlatformControlPermissionCache.getInstance().setJsapiPermissions(jsapiPlatformControlPermissionCacheTemp);
        }else if(jsapiPlatformControlPermissionCache.get(jsPlugin) == null){
            jsonObject = PermissionStore.getInstance(context).getJsapiPermissionJson(getUserId(),jsPlugin);
            jsapiPlatformControlPermissionCache.put(jsPlugin,jsonObject);
            JsapiPlatformControlPermissionCache.getInstance().setJsapiPermissions(jsapiPlatformControlPermissionCache);
        }else {
            jsonObject = jsapiPlatformControlPermissionCache.get(jsPlugin);
        }
        return jsonObject;
    }

    /**
     * Returns null only when no user info service is registered, and "" when the service has no
     * user or the user id is empty; the permission lookup above passes this value straight to the
     * store.
     */
    @Override
    public String getUserId() {
        IUserInfoService userInfoService = ServiceManager.getInstance().getService(IUserInfoService.class.getName());
        if (userInfoService == null) {
            return null;
        }
        UserInfo userInfo = userInfoService.getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            return userInfo.getUserId();
        } else {
            return "";
        }
    }

    @Override
    public boolean isNeedAuthFromApp() {
        // Reads the flag from the global init config on every call.
        return  MiniAppInitConfigSingleton.getInstance().getMiniAppInitConfig().isNeedAuthFromApp();
    }
}
