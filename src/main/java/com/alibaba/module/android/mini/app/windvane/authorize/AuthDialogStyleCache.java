/*
 * Keeps one shared holder for the favorite style and the pop style used by the authorization
 * dialogs. Callers can install a style through a setter or read it back, and a reader gets a
 * default instance when nothing has been installed.
 */
package com.alibaba.module.android.mini.app.windvane.authorize;

import com.alibaba.module.android.mini.app.api.autrorize.MiniAppAuthPopStyle;
import com.alibaba.module.android.mini.app.api.autrorize.MiniAppFavoriteStyle;

/**
 * Holds the styles used by the authorization dialogs
 */
public class AuthDialogStyleCache {

    public static AuthDialogStyleCache authDialogStyleCache;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; the
     * public static field can also be replaced directly.
     */
    public static AuthDialogStyleCache getInstance() {
        if (authDialogStyleCache == null) {
            authDialogStyleCache = new AuthDialogStyleCache();
        }
        return authDialogStyleCache;
    }

    private MiniAppFavoriteStyle miniAppFavoriteStyle;
    private MiniAppAuthPopStyle popStyle;

    /**
     * Never returns null: a missing style, including one cleared by passing null to the setter, is
     * replaced with a fresh default that is kept for later calls.
     */
    public MiniAppFavoriteStyle getMiniAppFavoriteStyle() {
        if (miniAppFavoriteStyle == null) {
            miniAppFavoriteStyle = new MiniAppFavoriteStyle();
        }
        return miniAppFavoriteStyle;
    }

    public MiniAppAuthPopStyle getPopStyle() {
        if (popStyle == null) {
            popStyle = new MiniAppAuthPopStyle();
        }
        return popStyle;
    }

    public void setMiniAppFavoriteStyle(MiniAppFavoriteStyle miniAppFavoriteStyle) {
        this.miniAppFavoriteStyle = miniAppFavoriteStyle;
    }

    public void setPopStyle(MiniAppAuthPopStyle popStyle) {
        this.popStyle = popStyle;
    }
}
