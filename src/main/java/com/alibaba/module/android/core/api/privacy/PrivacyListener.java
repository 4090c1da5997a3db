package com.alibaba.module.android.core.api.privacy;

import android.content.Context;

/**
 * Single-method callback, so it can be implemented as a lambda.
 */
public interface PrivacyListener {

    /**
     * 通知隐私协议结果
     * @param context 上下文
     * @param agreed 是否同意隐私协议
     */
    void notify(Context context, boolean agreed);
}
