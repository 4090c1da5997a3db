/*
 * Looks up version codes, version names and installed state of packages through the context from
 * AppContext. It also opens other screens: app or notification settings, store pages, URLs and
 * other apps. Each of these goes through startActivityIfResolvable, which starts the intent only
 * when some activity handles it and returns false otherwise, while try blocks turn thrown
 * exceptions into false or a log entry.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import app.foreground.AppContext
import app.util2.Logger.errorObj

object IntentUtils {
    val currentVersionCode: Long
        get() {
            val packageName = AppContext.getContext().packageName
            return versionCodeOf(packageName)
        }

    /**
     * From Android P the 64-bit longVersionCode is read, and before that the int versionCode. A
     * missing package yields -1, and only NameNotFoundException is caught.
     */
    fun versionCodeOf(packageName: String): Long {
        try {
            val info = AppContext.getContext().packageManager.getPackageInfo(packageName, 0)
            if (info != null) {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return -1
    }

    val currentVersionName: String
        get() {
            val packageName = AppContext.getContext().packageName
            return versionNameOf(packageName)
        }

    /**
     * An empty name returns "" without a lookup, and a missing package or a null versionName also
     * gives "".
     */
    fun versionNameOf(packageName: String): String {
        if (packageName.isEmpty()) {
            return ""
        }
        var versionName = ""
        try {
            val info = AppContext.getContext().packageManager.getPackageInfo(packageName, 0)
            if (info != null) {
                versionName = info.versionName ?: ""
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return versionName
    }

    fun isPackageInstalled(packageName: String): Boolean {
        try {
            val packageInfo = AppContext.getContext().packageManager.getPackageInfo(packageName, 0)
            return packageInfo != null
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the receiver may be a non-activity context such as
     * the application. The flags are added to the caller's own intent object.
     */
    fun Context.startActivityIfResolvable(intent: Intent): Boolean {
        if (packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            return true
        }
        return false
    }

    fun Context.openMarket(packageName: String, bundle: Bundle?) = try {
        openUrl("market://details?id=$packageName", bundle)
    } catch (e: Exception) {
        false
    }

    /**
     * Only a thrown exception falls back to the app details screen; a false result from
     * startActivityIfResolvable does not.
     */
    fun Context.openNotificationSettings() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.packageName)
            startActivityIfResolvable(intent)
        } catch (e: Exception) {
            errorObj("start notification settings failed", e)
            openAppSettings()
        }
    }

    // The same job for callers that pass the context in.
    @JvmName("openNotificationSettingsOf")
    fun openNotificationSettings(context: Context) = context.openNotificationSettings()

    fun Context.openAppSettings() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", this.packageName, null)
            startActivityIfResolvable(intent)
        } catch (e: Exception) {
            errorObj("start settings failed", e)
        }
    }

    /**
     * Uses the package manager from AppContext rather than the receiver's. It returns false when
     * the package has no launch intent or when anything throws.
     */
    fun Context.launchApp(packageName: String): Boolean {
        try {
            val packageManager = AppContext.getContext().packageManager
            if (packageManager != null) {
                val intent = packageManager.getLaunchIntentForPackage(packageName)
                if (intent != null) {
                    return startActivityIfResolvable(intent)
                }
            }
        } catch (e: Exception) {
        }

        return false
    }

    /**
     * Extras from bundle, when given, are copied onto the view intent before it is resolved.
     */
    fun Context.openUrl(urlString: String, bundle: Bundle? = null) = try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
        bundle?.let {
            intent.putExtras(it)
        }
        startActivityIfResolvable(intent)
    } catch (e: Exception) {
        false
    }
}
