/*
 * Handles the bridge action getAuthCode. It reads a scopes array from the JSON params, then asks
 * the IMiniAppUserAuthService on the service bus for an auth code for the current mini app id and
 * those scopes. The answer comes back through IUserAuthCallback, and its result or error map
 * becomes the data sent to the page. A missing service gives HY_FAILED, and params that cannot be
 * parsed give HY_PARAM_ERR; both are answered at once.
 */
package com.alibaba.module.android.mini.app.windvane.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IMiniAppUserAuthService;
import com.alibaba.module.android.mini.app.api.IUserAuthCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * getAuthCode (also wv.getAuthCode): asks the host's IMiniAppUserAuthService for an auth code for
 * this mini app and the requested scopes.
 */
public class WVUserAuthorize extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, final WVCallBackContext callback) {
        if (!"getAuthCode".equals(action)) {
            return false;
        }
        IMiniAppUserAuthService authService = ServiceManager.getInstance().getService(IMiniAppUserAuthService.class.getName());
        if (authService == null) {
            WVResult result = new WVResult();
            result.setResult("HY_FAILED");
            result.addData("msg", "User not bound");
            callback.error(result);
            return true;
        }
        List<String> scopes = new ArrayList<>();
        try {
            // A missing scopes key leaves the list empty instead of failing; for example
            // {"scopes":["a","b"]} gives [a, b]. Null params, or params that are not a JSON
            // object, throw and reach the catch.
            JSONArray array = new JSONObject(params).optJSONArray("scopes");
            for (int i = 0; array != null && i < array.length(); i++) {
                scopes.add(array.optString(i));
            }
        } catch (Exception e) {
            WVResult result = new WVResult();
            result.setResult("HY_PARAM_ERR");
            callback.error(result);
            return true;
        }
        // True is returned before the callback answers, and callback is final so the anonymous
        // class can answer the page later.
        authService.getAuthCode(mContext, getMiniAppId(), scopes, new IUserAuthCallback() {
            @Override
            public void onSuccess(String appId, List<String> scopes, Map<String, String> authCodeResult) {
                WVResult result = new WVResult();
                result.setData(new JSONObject(authCodeResult));
                callback.success(result);
            }

            @Override
            public void onFailed(Map<String, String> errorCodeMap) {
                WVResult result = new WVResult();
                result.setData(new JSONObject(errorCodeMap));
                result.setResult("HY_FAILED");
                callback.error(result);
            }
        });
        return true;
    }
}
