package com.alibaba.module.android.mini.app.api;

/**
 * 小程序定义
 */
public abstract class AbstractMiniAppBase {

}
