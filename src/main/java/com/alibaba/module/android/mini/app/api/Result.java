/*
 * Carries a service call's outcome as a success flag, a message and an optional data payload.
 */
package com.alibaba.module.android.mini.app.api;

/**
 * 接口返回结果
 */
public class Result<T> {
    public boolean success;
    public String msg;
    public T data;

    /**
     * A result built with no arguments counts as success, and msg and data stay null.
     */
    public Result() {
        this.success = true;
    }

    public Result(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }
}
