package com.alibaba.module.android.core.api.app;

import android.content.Context;

/**
 * 作为应用管理功能，提供全局统一能力
 */
public interface IAppService {
    /**
     *
     * @param context 上下文信息
     * @return 应用渠道：channel
     */
    String getAppChannel(Context context);

}
