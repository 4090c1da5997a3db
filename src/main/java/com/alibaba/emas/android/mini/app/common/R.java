package com.alibaba.emas.android.mini.app.common;

/**
 * Resource constants class.
 */
@SuppressWarnings("unused")
public final class R {

    private R() {
        // No instantiation.
    }

}
