// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.connect.api;

import org.json.JSONObject;

/** A config api answer: {"success": bool, "data": {...}}. */
public class ApiResponse {
    public boolean success;
    public JSONObject data;

    public ApiResponse parseJsonResult(String json) {
        try {
            JSONObject object = new JSONObject(json);
            success = object.optBoolean("success");
            data = object.optJSONObject("data");
        } catch (Exception e) {
            success = false;
        }
        return this;
    }
}
