/*
 * Exposes device battery state to the JS bridge under two actions. execute runs getBatteryInfo as
 * a WVThreadPool task and getBatteryInfoSync on the calling thread. Both paths share
 * getBatteryInfo, which reads the sticky battery broadcast and answers through the callback with
 * level, charging state and plug type, or with an error.
 */
package android.taobao.windvane.jsbridge.api;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.thread.WVThreadPool;

public class WVBattery extends WVApiPlugin {
    private static final String GET_BATTERY_INFO = "getBatteryInfo";
    private static final String GET_BATTERY_INFO_SYNC = "getBatteryInfoSync";

    /**
     * Action names returned by getMethods; execute matches the same strings.
     */
    private static final String[] METHODS = {GET_BATTERY_INFO, GET_BATTERY_INFO_SYNC};

    private void getBatteryInfo(final WVCallBackContext callback) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver registers nothing and just returns the last sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent intent = mContext.registerReceiver(null, ifilter);

        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Both extras default to -1, and failure is reported only when both are missing; if just
        // one is missing, -1 is passed on for it.
        if (level == -1 && chargePlug == -1) {
            WVResult result = new WVResult();
            result.addData("msg", "get battery info failed");
            callback.error(result);
            return;
        }
        boolean isCharging = BatteryManager.BATTERY_PLUGGED_AC == chargePlug ||
                BatteryManager.BATTERY_PLUGGED_USB == chargePlug ||
                BatteryManager.BATTERY_PLUGGED_WIRELESS == chargePlug;
        String chargePlugStr;
        // On battery power EXTRA_PLUGGED is 0, giving isCharging false and chargingType unknown; a
        // USB plug gives true and usb.
        switch (chargePlug) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                chargePlugStr = "ac";
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                chargePlugStr = "usb";
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                chargePlugStr = "wire";
                break;
            default:
                chargePlugStr = "unknown";
                break;
        }
        WVResult result = new WVResult();
        // The raw EXTRA_LEVEL value is sent, not divided by EXTRA_SCALE.
        result.addData("level", level);
        result.addData("isCharging", isCharging);
        result.addData("chargingType", chargePlugStr);
        callback.success(result);
    }

    public static Object getMethods() {
        return METHODS;
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        if (GET_BATTERY_INFO.equals(action)) {
            // The pooled task answers through the callback after execute has already returned
            // true.
            WVThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    getBatteryInfo(callback);
                }
            });
            return true;
        } else if (GET_BATTERY_INFO_SYNC.equals(action)) {
            getBatteryInfo(callback);
            return true;
        }
        // Unknown actions return false and the callback is never used.
        return false;
    }
}
