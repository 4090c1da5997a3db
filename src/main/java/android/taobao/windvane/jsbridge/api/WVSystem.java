/*
 * Collects device facts (model, brand, OS release, real screen metrics, locale, battery level and
 * total external storage) into one result for a JS bridge caller. Two action names are accepted:
 * the async one gathers the data on a pool thread, and the sync one gathers it on the calling
 * thread. Both paths share getDeviceInfo, which reports success or, on any exception, an error
 * through the same callback.
 */
package android.taobao.windvane.jsbridge.api;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.thread.WVThreadPool;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.util.Locale;

public class WVSystem extends WVApiPlugin {
    private static final String GET_SYSTEM_INFO = "getSystemInfo";

    private static final String GET_SYSTEM_INFO_SYNC = "getSystemInfoSync";

    /**
     * These are the only action names execute handles.
     */
    private static final String[] METHODS = new String[]{GET_SYSTEM_INFO, GET_SYSTEM_INFO_SYNC};

    public static Object getMethods() {
        return METHODS;
    }

    /**
     * Returns true once a known action is dispatched and false for any other action, which marks
     * it as unhandled.
     */
    @Override
    public boolean execute(String action, String params, final WVCallBackContext callback) {
        if (GET_SYSTEM_INFO.equals(action)) {
            // True is returned before the data exists, and the callback fires later from the pool
            // thread.
            WVThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    getDeviceInfo(callback);
                }
            });
        } else if (GET_SYSTEM_INFO_SYNC.equals(action)) {
            getDeviceInfo(callback);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 获取设备信息
     */
    private void getDeviceInfo(WVCallBackContext callback) {
        WVResult result = new WVResult();
        String model = Build.MODEL; // 型号，如S6
        String brand = Build.BRAND; // 品牌，如Samsung
        String platform = "Android"; // 平台
        String system = Build.VERSION.RELEASE; // 系统版本，如5.0

        int screenWidth = 0; //实际宽度(单位px)
        int screenHeight = 0;//实际高度(单位px)
        float density = 0; //屏幕密度（0.75/1.0/1.5）
        int dpi = 0; //屏幕密度DPI
        // A locale of en_US gives "en-US", and a locale with no country gives "en-".
        String language = Locale.getDefault().getLanguage() +
                "-" + Locale.getDefault().getCountry().toUpperCase(); // "语言-地区"
        String storage = "0MB"; //总存储空间
        int currentBattery = 0;//当前电量

        try {
            result.addData("model", model);
            result.addData("brand", brand);
            result.addData("platform", platform);
            result.addData("system", system);

            //获取屏幕信息
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // When there is no window manager, the four screen keys are left out of the result,
            // not sent as zero.
            if (windowManager != null) {
                DisplayMetrics dm = new DisplayMetrics();
                // Real metrics cover the full display, including space used by system bars.
                windowManager.getDefaultDisplay().getRealMetrics(dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
                density = dm.density;
                dpi = dm.densityDpi;
                result.addData("screenWidth", screenWidth);
                result.addData("screenHeight", screenHeight);
                result.addData("density", density);
                result.addData("dpi", dpi);
            }

            result.addData("language", language);

            //获取当前电量
            BatteryManager batteryManager = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);
            // The capacity is a percentage from 0 to 100.
            currentBattery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            result.addData("currentBattery", currentBattery);

            //获取存储信息
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File path = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                // Both operands are long, so the product does not overflow int. For example,
                // 1,000,000 blocks of 4096 bytes gives 4,096,000,000 / 1,048,576 = 3906 after
                // integer division.
                storage = totalBlocks * blockSize / (1024 * 1024) + "MB";
            }
            result.addData("storage", storage);

            callback.success(result);
        } catch (Exception e) {
            e.printStackTrace();
            // The error result still holds every key added before the failure, plus the message.
            result.addData("msg", e.getMessage());
            callback.error(result);
        }
    }
}
