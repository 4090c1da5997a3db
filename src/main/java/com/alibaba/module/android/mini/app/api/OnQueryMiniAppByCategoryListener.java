package com.alibaba.module.android.mini.app.api;

import java.util.List;

/**
 * 根据分类获取小程序列表回调（不包含分页）
 */
public interface OnQueryMiniAppByCategoryListener {
    /**
     * 成功
     */
    void onSuccess(List<MiniAppInfo> miniApps);

    /**
     * 失败
     */
    void onFailed(int code, String msg);
}
