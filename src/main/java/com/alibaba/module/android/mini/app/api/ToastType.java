package com.alibaba.module.android.mini.app.api;

/**
 * block toast 类型
 */
public enum ToastType {
    /**
     * 成功类型
     */
    SUCCESS,
    /**
     * 错误类型
     */
    ERROR,
    /**
     * 信息类型
     */
    INFO,
    /**
     * 文字类型
     */
    TEXT
}
