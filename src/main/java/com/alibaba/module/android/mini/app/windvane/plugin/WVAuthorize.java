/*
 * Implements the "authorize" bridge call, which asks the user to grant a named permission scope to
 * the current mini app. The call passes checks in order: the app-level authorization switch, JSON
 * parsing, a non-empty scope, a known scope name, an app id and a logged-in user. A scope already
 * granted for this user and app succeeds at once. Otherwise a dialog shows the scope's
 * description, and accepting it stores the grant in PermissionStore before the page is told. Each
 * failed check replies with HY_FAILED and a "msg" explaining it.
 */
package com.alibaba.module.android.mini.app.windvane.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.module.android.core.servicebus.service.ServiceManager;
import com.alibaba.module.android.mini.app.api.IPermissionDescriptionService;
import com.alibaba.module.android.mini.app.api.IUserInfoService;
import com.alibaba.module.android.mini.app.api.MiniAppInitConfigSingleton;
import com.alibaba.module.android.mini.app.api.UserInfo;
import com.alibaba.module.android.mini.app.windvane.R;
import com.alibaba.module.android.mini.app.windvane.util.Utils;

import app.permission.PermissionConfig;
import app.permission.PermissionNames;
import app.permission.PermissionStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Authentication request and Permission
 */
public class WVAuthorize extends WVApiPlugin {

    /**
     * Maps a lower-case scope name to the text shown in the dialog. For each of the ten named
     * scopes, text set in PermissionConfig wins and the bundled string resource is the fallback;
     * for example, "camera" with no configured camera text gives
     * R.string.mini_app_authorize_camera_desc.
     */
    private final IPermissionDescriptionService permissionDescriptionService = new IPermissionDescriptionService() {
        @Override
        public String getPermissionDescription(String authorization) {
            String text = null;
            switch (authorization) {
                case "location":
                    if (PermissionConfig.getInstance().getLocation() != null) {
                        text = PermissionConfig.getInstance().getLocation();
                    } else {
                        text = mContext.getString(R.string.mini_app_authorize_location_desc);
                    }
                    break;
                case "contacts":
                    if (PermissionConfig.getInstance().getContacts() != null) {
                        text = PermissionConfig.getInstance().getContacts();
                    } else {
                        text = mContext.getString(R.string.mini_app_authorize_contacts_desc);
                    }
                    break;
                case "album":
                    if (PermissionConfig.getInstance().getAlbum() != null) {
                        text = PermissionConfig.getInstance().getAlbum();
                    } else {
                        text = mContext.getString(R.string.mini_app_authorize_album_desc);
                    }
                    break;
                case "microphone":
                    if (PermissionConfig.getInstance().getMicrophone() != null) {
                        text = PermissionConfig.getInstance().getMicrophone();
                    } else {
                        text = mContext.getString(R.string.mini_app_authorize_microphone_desc);
                    }
                    break;
                case "file":
                    if (PermissionConfig.getInstance().getFile() != null) {
                        text = PermissionConfig.getInstance().getFile();
                    } else {
                        text = mContext.getString(R.string.mini_app_authorize_file_desc);
                    }
                    break;
                case "camera":
                    if (PermissionConfig.getInstance().getCamera() != null) {
                        text = PermissionConfig.getInstance().getCamera();
                    } else {
                        text = mContext.getString(R.string.mini_app_authorize_camera_desc);
                    }
                    break;
                case "screen":
                    if (PermissionConfig.getInstance().getScreen() != null) {
                        text = PermissionConfig.getInstance().getScreen();
                    } else {
                        text = mContext.getString(R.string.mini_app_authorize_screen_desc);
                    }
                    break;
                case "call":
                    if (PermissionConfig.getInstance().getCall() != null) {
                        text = PermissionConfig.getInstance().getCall();
                    } else {
                        text = mContext.getString(R.string.mini_app_authorize_call_desc);
                    }
                    break;
                case "vibrate":
                    if (PermissionConfig.getInstance().getVibrate() != null) {
                        text = PermissionConfig.getInstance().getVibrate();
                    } else {
                        text = mContext.getString(R.string.mini_app_authorize_vibrate_desc);
                    }
                    break;
                case "bluetooth":
                    if (PermissionConfig.getInstance().getBluetooth() != null) {
                        text = PermissionConfig.getInstance().getBluetooth();
                    } else {
                        text = mContext.getString(R.string.mini_app_authorize_bluetooth_desc);
                    }
                    break;
                // Scopes outside these cases, even ones PermissionNames accepts, reach the dialog
                // with null text.
                default:
                    break;
            }

            return text;
        }
    };

    /**
     * Every "authorize" call returns true, since the reply always goes through the callback,
     * either now or after a dialog click; other actions return false.
     */
    @Override
    public boolean execute(String action, String params, final WVCallBackContext wvCallBackContext) {
        if (TextUtils.equals(action, "authorize")) {
            // Authorization has to be enabled in the init config
            if (!MiniAppInitConfigSingleton.getInstance().getMiniAppInitConfig().isNeedAuthFromApp()) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("msg", "You need to configure the authorization switch to apply for authorization");
                wvCallBackContext.error(result);
                return true;
            }
            // The app id comes from the container hosting the page, not from the call's
            // parameters.
            final String appId = getMiniAppId();
            String scope = null;
            try {
                JSONObject jsonParam = new JSONObject(params);
                // optString gives "" for a missing "scope", which the empty check below rejects.
                scope = jsonParam.optString("scope");
            } catch (JSONException e) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("msg", "Parameter parsing exception");
                wvCallBackContext.error(result);
                return true;
            }
            if (TextUtils.isEmpty(scope)) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("msg", "Authorization scope cannot be empty");
                wvCallBackContext.error(result);
                return true;
            }

            // Lower-casing makes "Camera" and "CAMERA" the same scope, and this lower-case form is
            // what gets checked, stored, looked up and returned in successScope.
            final String lowerScope = scope.toLowerCase();
            // Authorize the scope whitelist
            if (!PermissionNames.isKnownPermission(lowerScope)) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("msg", " The authorization you requested does not exist. Please check the parameters.");
                wvCallBackContext.error(result);
                return true;
            }
            // The app id check comes after scope validation, so a bad scope is reported first even
            // when the app id is also missing.
            if (TextUtils.isEmpty(appId)) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("msg", "AppId is empty");
                wvCallBackContext.error(result);
                return true;
            }

            // A missing service and a user without an id both reply "User not bound".
            IUserInfoService userInfoService = ServiceManager.getInstance().getService(IUserInfoService.class.getName());
            if (userInfoService == null) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("msg", "User not bound");
                wvCallBackContext.error(result);
                return true;
            }
            final UserInfo userInfo = userInfoService.getUserInfo();
            if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("msg", "User not bound");
                wvCallBackContext.error(result);
                return true;
            }

            // Grants are keyed by scope, user id and app id, so the same scope must be granted
            // again for a different user or app.
            boolean isAuthorized = PermissionStore.getInstance(mContext).isAuthorized(lowerScope, userInfo.getUserId(), appId);
            // An existing grant replies with an empty success result, without the successScope
            // data that follows a dialog.
            if (isAuthorized) {
                WVResult result = new WVResult();
                wvCallBackContext.success(result);
                return true;
            }

            // Determine the context
            if (mContext == null) {
                WVResult result = new WVResult();
                result.setResult("HY_FAILED");
                result.addData("msg", "Context is empty");
                wvCallBackContext.error(result);
                return true;
            }

            // The dialog body is inflated from one fixed layout whatever the scope.
            View contentView = View.inflate(mContext, R.layout.mini_app_view_authorize_location, null);

            String text = permissionDescriptionService.getPermissionDescription(lowerScope);

            // Utils.showAuthorizeDialog takes the accept listener first and the refuse listener
            // second.
            Utils.showAuthorizeDialog(mContext, appId, text, contentView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The grant is stored before the success reply, so a later call with the same
                    // scope, user and app skips the dialog.
                    PermissionStore.getInstance(mContext).grantAuthorization(lowerScope, userInfo.getUserId(), appId);
                    WVResult result = new WVResult();
                    JSONObject successScope = new JSONObject();
                    try {
                        // For scope "camera", the reply data becomes {"successScope": {"camera":
                        // true}}.
                        successScope.put(lowerScope, true);
                        result.addData("successScope", successScope);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    wvCallBackContext.success(result);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A refusal is an error with only a "msg" and no HY_FAILED result code, unlike
                    // the checks above.
                    WVResult result = new WVResult();
                    result.addData("msg", "User refuses authorization request");
                    wvCallBackContext.error(result);
                }
            });
            // Returning here leaves the callback pending until the user clicks one of the dialog
            // buttons.
            return true;
        }
        return false;
    }
}
