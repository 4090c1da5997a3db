package com.alibaba.module.android.mini.app.api;

/**
 * 小程序类型
 */
public enum MiniAppType {
    /**
     * 源生小程序
     */
    WindVane,
    /**
     * Uni小程序
     */
    UniApp,
}
