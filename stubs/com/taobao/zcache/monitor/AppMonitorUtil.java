// Stand-in for the zcache package-cache SDK (com.taobao.zcache, not served).
package com.taobao.zcache.monitor;

import com.taobao.zcache.utils.ZLog;

/** Records config monitor points (here: in the log). */
public class AppMonitorUtil {
    public static void commitConifgUpdateError(String key, int errorCode, String info) {
        ZLog.w("AppMonitor", "config update error " + key + " " + errorCode + " " + info);
    }

    public static void commitConifgUpdateSuccess(String key) {
        ZLog.i("AppMonitor", "config update success " + key);
    }

    public static void commitConifgUpdateInfo(String key, int fromType, long cost, int success, int count) {
        ZLog.i("AppMonitor", "config update " + key + " from " + fromType + " in " + cost + "ms, success " + success + ", " + count);
    }
}
