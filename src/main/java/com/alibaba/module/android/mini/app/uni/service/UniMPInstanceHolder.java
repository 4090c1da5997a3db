package com.alibaba.module.android.mini.app.uni.service;

import io.dcloud.feature.sdk.Interface.IUniMP;

import java.lang.ref.WeakReference;

/**
 * Holds the version an app was opened with and a weak reference to its IUniMP, so the holder
 * never keeps the instance alive; instanceRef.get() can return null once it is collected.
 */
class UniMPInstanceHolder {
    public String version;

    public WeakReference<IUniMP> instanceRef;

    public UniMPInstanceHolder() {}
}
