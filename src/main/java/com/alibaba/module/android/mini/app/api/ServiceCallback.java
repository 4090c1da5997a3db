/*
 * Single-method callback that receives a finished service call's Result, typed by its payload.
 */
package com.alibaba.module.android.mini.app.api;

/**
 * 服务调用结果回调
 */
public interface ServiceCallback<T> {
    void onFinish(Result<T> result);
}
