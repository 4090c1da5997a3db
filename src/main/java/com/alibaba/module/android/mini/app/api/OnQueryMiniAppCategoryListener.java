package com.alibaba.module.android.mini.app.api;

import java.util.List;

/**
 * 获取小程序分类回调 （不包含分页，直接返回全部）
 */
public interface OnQueryMiniAppCategoryListener {
    /**
     * 成功
     */
    void onSuccess(List<MiniAppCategory> categories);

    /**
     * 失败
     */
    void onFailed(int code, String errorMessage);
}
