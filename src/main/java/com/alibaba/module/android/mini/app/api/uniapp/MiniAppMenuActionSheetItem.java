package com.alibaba.module.android.mini.app.api.uniapp;

/**
 * An entry the host adds to the uni-app capsule menu.
 */
public class MiniAppMenuActionSheetItem {
    private final String title;
    private final String id;

    public MiniAppMenuActionSheetItem(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
