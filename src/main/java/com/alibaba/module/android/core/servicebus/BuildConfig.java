package com.alibaba.module.android.core.servicebus;

/**
 * A class to make access to build variables easier
 */
public final class BuildConfig {
}
