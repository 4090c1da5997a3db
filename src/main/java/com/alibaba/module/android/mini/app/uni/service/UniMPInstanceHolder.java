package com.alibaba.module.android.mini.app.uni.service;

import io.dcloud.feature.sdk.Interface.IUniMP;

import java.lang.ref.WeakReference;

/**
 * Holds an appId with a weak reference to its IUniMP, so the holder never keeps the instance
 * alive; instanceRef.get() can return null once it is collected.
 */
class UniMPInstanceHolder {
    public String appId;

    public WeakReference<IUniMP> instanceRef;

    public UniMPInstanceHolder() {}
}
