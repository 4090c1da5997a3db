/*
 * Plain holder for a mini app update check: the update flag and status, plus the app's info, url,
 * version, ids, channel and a JSON object of permission info.
 */
package com.alibaba.module.android.mini.app.api;

import org.json.JSONObject;

/**
 * 小程序更新信息
 */
public class UpdateData {
    /**
     * 是否有更新
     */
    public boolean hasUpdate;
    /**
     * 更新状态
     */
    public String status;
    public MiniAppInfo miniAppInfo;
    public String url;
    public String version;
    public String appId;
    public JSONObject jsapiPlatformPermissionInfo;
    public String uniAppId;
    public String channel;
}
