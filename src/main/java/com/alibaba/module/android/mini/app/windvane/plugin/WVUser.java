/*
 * Answers the bridge action getUserInfo with the user that the service bus's IUserInfoService
 * reports: its id, account, nickname and avatar on success, or an HY_FAILED error with a message
 * when there is no service or no user. Any other action is left unhandled.
 */
package com.alibaba.module.android.mini.app.windvane.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IUserInfoService;
import com.alibaba.module.android.mini.app.api.UserInfo;

/**
 * Gives the page the host's signed-in user, as the registered IUserInfoService reports it.
 */
public class WVUser extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        // Returning false tells the bridge that this plugin does not take the action.
        if (!"getUserInfo".equals(action)) {
            return false;
        }
        IUserInfoService userInfoService = ServiceManager.getInstance().getService(IUserInfoService.class.getName());
        // A missing service is treated the same as having no signed-in user.
        UserInfo userInfo = userInfoService == null ? null : userInfoService.getUserInfo();
        WVResult result = new WVResult();
        if (userInfo == null) {
            result.setResult("HY_FAILED");
            result.addData("msg", "User not bound");
            callback.error(result);
            // True marks the action as handled even though the answer is an error.
            return true;
        }
        result.addData("userId", userInfo.getUserId());
        result.addData("account", userInfo.getAccount());
        result.addData("nickName", userInfo.getNickName());
        result.addData("avatar", userInfo.getAvatar());
        callback.success(result);
        return true;
    }
}
