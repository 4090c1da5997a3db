package com.alibaba.module.android.mini.app.api;

import java.util.List;

/**
 * 获取小程序列表回调
 */
public interface OnGetMiniAppsListener {
    /**
     * 成功
     */
    void onSuccess(List<MiniAppInfo> miniApps);

    /**
     * 失败
     */
    void onFailed(int errorCode);
}
