package com.alibaba.module.android.mini.app.windvane;

/**
 * What a page asks to change on the native navigation bar; a null field leaves that part as it is.
 */
public class NavigationBarData {
    public String title;
    public String titleColor;
    /** "normal" (page below the bar) or "float" (page under the bar). */
    public String barStyle;
    public String backgroundColor;
    /** "true" or "false". */
    public String hideBackButton;
    /** "light" or "dark" icons. */
    public String theme;
}
