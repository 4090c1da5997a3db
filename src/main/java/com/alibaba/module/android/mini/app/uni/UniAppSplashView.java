/*
 * Supplies a uni-app splash view: one FrameLayout colored from the value saved under
 * "uni_webview_color", with white as the fallback. Any exception makes getSplashView return null,
 * and onCloseSplash detaches that same layout from its parent.
 */
package com.alibaba.module.android.mini.app.uni;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.emas.android.mini.app.common.log.MiniAppLog;

import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;

public class UniAppSplashView implements IDCUniMPAppSplashView {

    FrameLayout splashLayout;

    @Override
    public View getSplashView(Context context, String appId, String appName, String appIcon) {
            try {
                // The layout is created once and reused, so later calls recolor and return the
                // same view.
                if (null == splashLayout) {
                    splashLayout = new FrameLayout(context);
                }

                String webviewColor = (String) SharedPrefsHelper.getValue(context, "uni_webview_color", "#FFFFFF");
                int value = parseColor(webviewColor);
                splashLayout.setBackgroundColor(value);
                return splashLayout;
            } catch (Exception e) {

            }
            return null;

    }

    public static int parseColor(String colorString){
        if (TextUtils.isEmpty(colorString)){
            return Color.WHITE;
        }

        // A value without a leading hash, such as "FF0000", falls back to white and never reaches
        // Color.parseColor.
        if (colorString.startsWith("#") == false)
            return Color.WHITE;

        try {
            // Color.parseColor throws for a malformed code like "#12", which lands in the catch
            // and ends in white.
            return Color.parseColor(colorString);
        } catch (Exception e) {
            MiniAppLog.d("TAG", "Invalid color code");
            MiniAppLog.d("TAG", "Invalid color code");
        }
        return Color.WHITE;
    }

    @Override
    public void onCloseSplash(ViewGroup viewGroup) {
        if (null != viewGroup) {
            viewGroup.removeView(splashLayout);
        }
    }
}
