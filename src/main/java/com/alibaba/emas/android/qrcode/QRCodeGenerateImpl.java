/*
 * Implements IQRCodeGenerate by delegating to QRCodeGenerator. The two-argument form passes a
 * default size of 1024, which the generator treats as dp.
 */
package com.alibaba.emas.android.qrcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.emas.android.qrcode.api.IQRCodeGenerate;

public class QRCodeGenerateImpl implements IQRCodeGenerate {

    private static final int DEFAULT_SIZE = 1024;

    @Override
    public Bitmap qrcodeGenerate(Context context, String content) {
        return qrcodeGenerate(context, content, DEFAULT_SIZE);
    }

    @Override
    public Bitmap qrcodeGenerate(Context context, String content, int size) {
        return QRCodeGenerator.generate(context, content, size);
    }
}
