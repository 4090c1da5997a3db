/*
 * Sends a signed device update carrying the language, running on the IO dispatcher. The JSON body
 * and a GMT date string are built first and then signed with the private key. That same date
 * string and body are sent with the request, so the server receives exactly what was signed.
 */
package app.push2

import app.network.MnotApiClient
import app.util2.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import signing.RequestSigner

class MobileNotificationUpdater : MnUpdateService {

    override suspend fun update(
        type: String?,
        token: String?,
        deviceId: String?,
        privateKey: String?,
        language: String?
    ): Boolean {
        return withContext(Dispatchers.IO) {
            val body = toLanguageJson(language)
            val dateStr = formatHttpDate()
            // A null private key is signed as an empty string, and a null deviceId appears as
            // "null" in the header.
            val signature = RequestSigner.signRequest(privateKey ?: "", dateStr, body)
            val authHeader = "$deviceId:$signature"

            val apiService = MnotApiClient.getService(
                MobileNotificationService::class.java
            )

            val result =
                apiService.updateDevice(type, deviceId, authHeader, dateStr, buildJsonBody(body))
            // Success gives true. UnknownError gives true only when it has no throwable. Any other
            // result is logged and gives false.
            if (result is ApiResult.Success) {
                true
            } else if (result is ApiResult.UnknownError) {
                // An unknown error without a throwable still counts as success
                result.throwable == null
            } else {
                Logger.infoObj(this, "mobile notification service update failed: $result")
                false
            }
        }
    }

    private fun toLanguageJson(language: String?): String {
        val json = JSONObject()
        // A null language yields "{}".
        if (language != null) {
            json.put("lang", language)
        }
        return json.toString()
    }

    private fun formatHttpDate(): String {
        val calendar = Calendar.getInstance()
        val date = calendar.time

        return SimpleDateFormat(
            "EEE, dd MMM yyyy HH:mm:ss z",
            Locale.US
        ).apply {
            // Fixing Locale.US and GMT keeps the date text independent of the device's locale and
            // time zone.
            timeZone = TimeZone.getTimeZone("GMT")
        }.format(date)
    }

    private fun buildJsonBody(body: String): RequestBody {
        return body.toRequestBody("application/json; charset=UTF8".toMediaType())
    }
}
