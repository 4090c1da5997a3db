package com.alibaba.module.android.core.servicebus;

/**
 * Helper class with local names of private resources
 */
public final class R {

    private R() {}
}
