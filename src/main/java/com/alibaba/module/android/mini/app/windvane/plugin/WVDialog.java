/*
 * Implements "showConfirmDialog", which shows the authorization dialog helper with page-supplied
 * text. It replies success when the user accepts and an error when the user declines, and bad or
 * missing parameters reply HY_PARAM_ERR without showing a dialog.
 */
package com.alibaba.module.android.mini.app.windvane.plugin;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.module.android.mini.app.windvane.R;
import com.alibaba.module.android.mini.app.windvane.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a confirm dialog for a mini app
 */
public class WVDialog extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, final WVCallBackContext wvCallBackContext) {
        if ("showConfirmDialog".equals(action)) {
            String appId = getMiniAppId();
            String content;
            try {
                JSONObject jsonObject = new JSONObject(params);
                // getString throws when "content" is absent, and malformed JSON throws on the line
                // above; both reach the catch block with HY_PARAM_ERR.
                content = jsonObject.getString("content");
                if (!TextUtils.isEmpty(content)) {
                    // Reuses the authorization dialog layout; the content string becomes its
                    // message.
                    View contentView = View.inflate(mContext, R.layout.mini_app_view_authorize_location, null);
                    Utils.showAuthorizeDialog(mContext, appId, content, contentView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WVResult result = new WVResult();
                            result.setSuccess();
                            wvCallBackContext.success(result);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WVResult result = new WVResult();
                            // Declining replies with this fixed message whatever the dialog was
                            // about.
                            result.addData("msg", "no location permission");
                            wvCallBackContext.error(result);
                        }
                    });
                } else { // Missing mandatory parameters
                    WVResult result = new WVResult();
                    result.setResult("HY_PARAM_ERR");
                    wvCallBackContext.error(result);
                }
            } catch (JSONException e) {
                WVResult result = new WVResult();
                result.setResult("HY_PARAM_ERR");
                wvCallBackContext.error(result);
            }
            // Returns true for every "showConfirmDialog" call, even with bad parameters, since
            // those errors go through the callback.
            return true;
        }
        return false;
    }
}
