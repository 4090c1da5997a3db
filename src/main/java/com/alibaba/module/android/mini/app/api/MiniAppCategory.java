package com.alibaba.module.android.mini.app.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A category of mini apps in the channel, as the category list endpoint gives it.
 */
public class MiniAppCategory {
    private String name;
    private String categoryId;
    private int sort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("categoryId", categoryId);
            json.put("sort", sort);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
