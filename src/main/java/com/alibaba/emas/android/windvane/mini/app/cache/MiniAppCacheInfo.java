/*
 * Holds one mini app's id, version, status and privilege flag and converts it to and from the JSON
 * that MiniAppCache stores. The entry URL is not stored; setAppId rebuilds it from the id, so
 * parse restores it.
 */
package com.alibaba.emas.android.windvane.mini.app.cache;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MiniAppCacheInfo {
    private String appId;
    private String version;
    private String status;
    private String appUrl;
    private boolean privilege;

    public static MiniAppCacheInfo parse(JSONObject json) {
        if (json == null)
            return null;

        MiniAppCacheInfo info = new MiniAppCacheInfo();
        try {
            // getString throws when appId or version is missing, so such entries become null;
            // status defaults to "" and isPrivilege to false.
            info.setAppId(json.getString("appId"));
            info.setVersion(json.getString("version"));
            info.setStatus(json.optString("status", ""));
            info.setPrivilege(json.optBoolean("isPrivilege", false));
        } catch (JSONException ignored) {
            info = null;
        }
        return info;
    }

    public static JSONObject toJson(MiniAppCacheInfo info) {
        if (info == null)
            return null;

        JSONObject json = new JSONObject();
        try {
            json.put("appId", info.appId);
            json.put("version", info.version);
            // An empty status is omitted here and comes back as "" from parse.
            if (!TextUtils.isEmpty(info.status)) {
                json.put("status", info.status);
            }
            json.put("isPrivilege", info.privilege);
        } catch (JSONException e) {
            json = null;
        }

        return json;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
        appUrl = "https://" + this.appId + ".app.mini.windvane.suite.emas.alibaba.com/index.html";
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isPrivilege() {
        return privilege;
    }

    public void setPrivilege(boolean privilege) {
        this.privilege = privilege;
    }
}
