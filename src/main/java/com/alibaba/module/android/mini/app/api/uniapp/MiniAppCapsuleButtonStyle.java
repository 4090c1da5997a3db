/*
 * Holds four color values for a capsule button (background, border, highlight and text) as plain
 * strings, each with a getter and setter. Nothing here parses or checks them, so any format is
 * stored as given, and each field stays null until its setter is called.
 */
package com.alibaba.module.android.mini.app.api.uniapp;

public class MiniAppCapsuleButtonStyle {
    private String backgroundColor;
    private String borderColor;
    private String highlightColor;
    private String textColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
