/*
 * Keeps one shared map from String keys to JSONObject permission settings; getInstance builds the
 * holder on its first call and returns that same holder on every later call.
 */
package com.alibaba.module.android.mini.app.api;

import java.util.Map;

import org.json.JSONObject;

/**
 * 缓存平台下发的JSAPI权限配置
 */

public class JsapiPlatformControlPermissionCache {

  private static JsapiPlatformControlPermissionCache jsapiPlatformControlPermissionCache;

  /**
   * Null until setJsapiPermissions stores a map; the getter returns that same map object.
   */
  private Map<String, JSONObject> jsapiPermissions;

  public static JsapiPlatformControlPermissionCache getInstance() {
    if (jsapiPlatformControlPermissionCache == null) {
      jsapiPlatformControlPermissionCache = new JsapiPlatformControlPermissionCache();
    }
    return jsapiPlatformControlPermissionCache;
  }

  public Map<String, JSONObject> getJsapiPermissions() {
    return jsapiPermissions;
  }

  public void setJsapiPermissions(Map<String, JSONObject> jsapiPermissions) {
    this.jsapiPermissions = jsapiPermissions;
  }
}
