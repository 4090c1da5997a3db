// Stand-in for WindVane's WVUtils (WindVane SDK, not served): null-safe callback helpers.
package android.taobao.windvane.jsbridge.utils;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

public class WVUtils {
    public static void safeError(WVCallBackContext context, String msg) {
        if (context != null) {
            WVResult result = new WVResult();
            result.setResult(WVResult.FAIL);
            result.addData("msg", msg);
            context.error(result);
        }
    }

    public static void safeError(WVCallBackContext context, WVResult result) {
        if (context != null) {
            context.error(result);
        }
    }

    public static void safeSuccess(WVCallBackContext context, WVResult result) {
        if (context != null) {
            context.success(result);
        }
    }

    public static void safeFireEvent(WVCallBackContext context, String event, String data) {
        if (context != null) {
            context.fireEvent(event, data);
        }
    }
}
