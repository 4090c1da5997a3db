package com.alibaba.module.android.mini.app.api;

public final class R {
    private R() {
    }
}
