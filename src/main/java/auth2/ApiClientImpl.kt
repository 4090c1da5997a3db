package auth2

import api.VprApi
import api.encryptToBody
import app.network.AppApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Registers this device with the app's backend for a user (POST /vpr_api/add/device).
 */
class ApiClientImpl : ApiClient {

    override suspend fun request(
        platform: String,
        userId: String,
        oldUserId: String,
        mnsDeviceId: String,
        deviceId: String,
        lang: String,
    ): Any? = withContext(Dispatchers.IO) {
        val body = JSONObject()
            .put("deviceType", if (platform == "f") 2 else 3)
            .put("userId", userId)
            .put("oldUserId", oldUserId)
            .put("mnsDeviceId", mnsDeviceId)
            .put("deviceId", deviceId)
            .put("lang", lang)
            .encryptToBody()
        AppApiClient.getService(VprApi::class.java).addDevice(body)
    }
}
