/*
 * Fetches a push token from Huawei Mobile Services and checks whether those services are usable on
 * the device. getToken reads a numeric app id from the application's manifest meta-data, switches
 * to the IO dispatcher and returns null on any failure instead of throwing.
 */
package hk.gov.alvilio.mobile.push.huawei

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.HuaweiApiAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object HmsApp {

    private fun metadata(context: Context): Bundle {
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException){
            e.printStackTrace()
            // When the package lookup fails, an empty bundle is returned, so the getInt call below
            // yields 0.
            Bundle()
        }
    }

    suspend fun getToken(context: Context): String? = withContext(Dispatchers.IO) {
        try {
            // The id is stored as an integer in meta-data and passed on as its decimal string.
            val appId = metadata(context).getInt("push_huawei_app_id").toString()
            return@withContext HmsInstanceId.getInstance(context).getToken(appId, "HCM")
        } catch (e: Exception) {
            Log.w("HmsApp", "get hcm token failed", e)
            return@withContext null
        }
    }

    fun isHuaweiMobileServicesAvailable(context: Context): Boolean {
        val resultCode: Int =
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
        // Any result code other than SUCCESS counts as unavailable.
        return resultCode == com.huawei.hms.api.ConnectionResult.SUCCESS
    }
}
