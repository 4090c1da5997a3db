package com.alibaba.emas.android.qrcode;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Package-private. Callers outside the package go through QRCodeGenerateImpl.
 */
class QRCodeGenerator {

    public static Bitmap generate(Context context, String content, int size) {
        return i4.b_2.b(content, g4.a_2.g(context, size));
    }
}
