/*
 * Implements "getSetting", which returns the scopes the current user has granted to the current
 * mini app. After checking the authorization switch, the app id and a logged-in user, it reads the
 * stored grants from PermissionStore as a JSON string and returns them under "authSetting". Each
 * failed check replies with HY_FAILED and a "msg" naming it.
 */
package com.alibaba.module.android.mini.app.windvane.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IUserInfoService;
import com.alibaba.module.android.mini.app.api.MiniAppInitConfigSingleton;
import com.alibaba.module.android.mini.app.api.UserInfo;

import app.permission.PermissionStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User authorization setting information
 */
public class WVGetAuthorizeSetting extends WVApiPlugin {

    /**
     * Get the user's authorization settings
     *
     * @param action            the called api name
     * @param params            the call parameters
     * @param wvCallBackContext container execution callback context used for callbacks
     * @return true if the action was handled
     */
    @Override
    public boolean execute(String action, String params, final WVCallBackContext wvCallBackContext) {
        // Any other action returns false, so the bridge treats the call as unhandled.
        if (action.equals("getSetting")) {
            // Authorization has to be enabled in the init config
            if (!MiniAppInitConfigSingleton.getInstance().getMiniAppInitConfig().isNeedAuthFromApp()) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("msg", "You need to configure the authorization switch to apply for authorization");
                wvCallBackContext.error(result);
                return true;
            }

            // The app id comes from the hosting container; the call's params are not read.
            final String appId = getMiniAppId();
            if (TextUtils.isEmpty(appId)) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("msg", "AppId is empty");
                wvCallBackContext.error(result);
                return true;
            }
            IUserInfoService userInfoService = ServiceManager.getInstance().getService(IUserInfoService.class.getName());
            // A missing user service replies "User not bound", while a registered service with no
            // user or an empty user id replies "User not login" below.
            if (userInfoService == null) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("msg", "User not bound");
                wvCallBackContext.error(result);
                return true;
            }
            final UserInfo userInfo = userInfoService.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
                String userId = userInfo.getUserId();
                //user authorization
                String authorizationJson = PermissionStore.getInstance(mContext).getAuthorizationJson(userId, appId);
                WVResult result = new WVResult();
                try {
                    // If the stored string is not valid JSON, the exception is only printed and
                    // the call still succeeds, just without "authSetting".
                    result.addData("authSetting", new JSONObject(authorizationJson));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                wvCallBackContext.success(result);
            } else {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("msg", "User not login");
                wvCallBackContext.error(result);
            }
            // Returns true for every "getSetting" call, since all outcomes are sent through the
            // callback.
            return true;
        }
        return false;
    }
}
