/*
 * Lets a mini app page restyle or measure the native navigation bar of its MiniAppActivity. update
 * copies the style fields present in the JSON params into a NavigationBarData and posts it to the
 * activity's UI thread. getHeight returns the bar height together with the screen size in pixels
 * and the action bar height. Both actions answer HY_FAILED when the host context is not a
 * MiniAppActivity, and any other action returns false.
 */
package com.alibaba.module.android.mini.app.windvane.plugin;

import android.content.Context;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.util.DisplayMetrics;

import com.alibaba.module.android.mini.app.windvane.MiniAppActivity;
import com.alibaba.module.android.mini.app.windvane.NavigationBarData;
import com.gyf.immersionbar.ImmersionBar;

import org.json.JSONException;
import org.json.JSONObject;

public class WVNavigationBar extends WVApiPlugin {

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        if ("update".equals(action)) {
            try {
                JSONObject paramJson = new JSONObject(params);
                final NavigationBarData data = new NavigationBarData();
                // Only keys present in params are copied, so the activity receives a partial
                // update with the other fields left as a new NavigationBarData has them; optString
                // turns non-string values into text, e.g. true becomes "true".
                if (paramJson.has("title")) {
                    data.title = paramJson.optString("title");
                }
                if (paramJson.has("titleColor")) {
                    data.titleColor = paramJson.optString("titleColor");
                }
                if (paramJson.has("barStyle")) {
                    data.barStyle = paramJson.optString("barStyle");
                }
                if (paramJson.has("backgroundColor")) {
                    data.backgroundColor = paramJson.optString("backgroundColor");
                }
                if (paramJson.has("hideBackButton")) {
                    data.hideBackButton = paramJson.optString("hideBackButton");
                }
                if (paramJson.has("theme")) {
                    data.theme = paramJson.optString("theme");
                }
                // The host check comes after parsing, so malformed JSON is reported as
                // HY_PARAM_ERR even on a non-MiniAppActivity host.
                if (!(mContext instanceof MiniAppActivity)) {
                    WVResult result = new WVResult();
                    result.setResult("HY_FAILED");
                    callback.error(result);
                    return true;
                }
                ((MiniAppActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((MiniAppActivity) getHostContext()).updateNavigationBar(data);
                    }
                });
                // Success is sent as soon as the update is posted; when execute runs off the UI
                // thread, the bar may still show the old style at that moment.
                WVResult result = new WVResult();
                result.setSuccess();
                callback.success(result);
            } catch (JSONException e) {
                WVResult result = new WVResult();
                result.setResult("HY_PARAM_ERR");
                callback.error(result);
            }
        } else if ("getHeight".equals(action)) {
            WVResult result = new WVResult();
            if (mContext instanceof MiniAppActivity){
                result.setSuccess();
                // height comes from the activity's own measurement, while screenWidth and
                // screenHeight are raw pixels from the display metrics, not density-independent
                // units.
                result.addData("height",((MiniAppActivity) mContext).getNavigationBarHeight());

                DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;

                result.addData("screenWidth",screenWidth);
                result.addData("screenHeight",screenHeight);

                // actionBarHeight is computed by ImmersionBar from the activity and is reported
                // separately from the navigation bar height above.
                int actionBar = ImmersionBar.getActionBarHeight((MiniAppActivity) mContext);
                result.addData("actionBarHeight",actionBar);

                callback.success(result);
            }else {
                result.setResult("HY_FAILED");
                callback.error(result);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Used by the posted Runnable to reach the host activity through the plugin.
     */
    public Context getHostContext() {
        return mContext;
    }
}
