/*
 * Declares two QR code bitmap generators for text, one with an explicit size.
 */
package com.alibaba.emas.android.qrcode.api;

import android.content.Context;
import android.graphics.Bitmap;

public interface IQRCodeGenerate {
    Bitmap qrcodeGenerate(Context context, String text);

    Bitmap qrcodeGenerate(Context context, String text, int size);
}
