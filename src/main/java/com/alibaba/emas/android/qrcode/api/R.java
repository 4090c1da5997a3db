package com.alibaba.emas.android.qrcode.api;

public final class R {
    private R() {
    }
}
