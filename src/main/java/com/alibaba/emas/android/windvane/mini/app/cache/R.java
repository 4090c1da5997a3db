package com.alibaba.emas.android.windvane.mini.app.cache;

public final class R {
    private R() {
    }
}
