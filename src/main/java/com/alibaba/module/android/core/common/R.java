package com.alibaba.module.android.core.common;

public final class R {
    private R() {}


}
