package com.alibaba.emas.android.windvane.mini.app.pluginsdk;

public final class R {
    private R() {
    }
}
