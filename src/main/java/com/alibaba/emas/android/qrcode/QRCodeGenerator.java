/*
 * Encodes text into a QR code bitmap with the bingoogolapple zxing encoder, converting size from
 * dp to pixels first.
 */
package com.alibaba.emas.android.qrcode;

import android.content.Context;
import android.graphics.Bitmap;

class QRCodeGenerator {

    public static Bitmap generate(Context context, String content, int size) {
        return cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(content, cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(context, size));
    }
}
