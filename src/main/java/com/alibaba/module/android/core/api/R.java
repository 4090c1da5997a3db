package com.alibaba.module.android.core.api;

public final class R {
    private R() {}


}
