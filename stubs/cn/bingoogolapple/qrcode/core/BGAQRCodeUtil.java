// Stand-in for BGAQRCode's BGAQRCodeUtil (cn.bingoogolapple, not served).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;

public class BGAQRCodeUtil {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
