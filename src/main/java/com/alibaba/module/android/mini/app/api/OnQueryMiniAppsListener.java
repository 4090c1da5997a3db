package com.alibaba.module.android.mini.app.api;

import java.util.List;

/**
 * 获取小程序列表回调（不包含根据分类）
 */
public interface OnQueryMiniAppsListener {
    /**
     * 成功
     */
    void onSuccess(List<MiniAppInfo> miniApps, String appCategoryId);

    /**
     * 失败
     */
    void onFailed(int errorCode);
}
