/*
 * Answers whether the app may post notifications by calling platform methods through reflection,
 * and sends the user to a system screen where notifications can be switched on. Both checks return
 * true when reflection fails, so callers see notifications as enabled unless the platform says
 * otherwise. tryJumpNotificationSetting first tries the per-app notification settings action and
 * then falls back to the app-details screen.
 */
package com.alibaba.module.android.core.common.notification;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtil {

    private static final String TAG = "EMAS-NotifyPermission";

    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    private static boolean isEnableV26(Context context) {
        final ApplicationInfo appInfo = context.getApplicationInfo();
        final String pkg = context.getApplicationContext().getPackageName();
        final int uid = appInfo.uid;
        try {
            Object service;
            //此处获取通知服务
            NotificationManager manager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            Class<? extends NotificationManager> aClass = manager.getClass();
            Method areNotificationsEnabledForPackage = null;
            // getDeclaredMethod plus setAccessible can reach methods that are not public, which
            // getMethod would miss.
            Method getService = aClass.getDeclaredMethod("getService");
            getService.setAccessible(true);
            service = getService.invoke(manager);
            if (service != null) {
                Class<?> iNotificationManager = service.getClass();
                //此处获取通知服务区分权限的方法
                areNotificationsEnabledForPackage = iNotificationManager
                        .getDeclaredMethod("areNotificationsEnabledForPackage",
                        String.class, Integer.TYPE);
                areNotificationsEnabledForPackage.setAccessible(true);
            }
            // Called with the package name and the app's uid from ApplicationInfo; any exception
            // on the way returns true below.
            return (boolean) areNotificationsEnabledForPackage.invoke(service, pkg, uid);
        }
        // 如果出现异常，则默认为开启
        catch (Exception e) {
            Log.d(TAG, String.valueOf(e.getMessage()));
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean isEnabledV19(Context context) {
        AppOpsManager appOps = (AppOpsManager)
                context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass;

        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW,
                    Integer.TYPE,
                    Integer.TYPE,
                    String.class);
            // The int-op checkOpNoThrow overload and the OP_POST_NOTIFICATION constant are looked
            // up by name at runtime.
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the argument to get is ignored, and its int value becomes
            // the op code passed to checkOpNoThrow.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled and any other mode returns false, while
            // reflection errors fall through to true.
            return ((Integer) checkOpNoThrowMethod.invoke(appOps,
                    value,
                    uid,
                    pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            Log.d(TAG, String.valueOf(e.getMessage()));
        }

        return true;
    }

    public static boolean isNotificationEnabled(Context context) {
        return isEnableV26(context);
    }

    public static void tryJumpNotificationSetting(Context context) {

        Intent i = new Intent();
        try {
            // If no activity handles this action, startActivity throws and the catch retries with
            // the app-details screen; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
            i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            i.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {

            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The fallback startActivity has no guard, so a failure here reaches the caller.
            i.setData(Uri.fromParts("package", context.getPackageName(),
                    null));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
