/*
 * Registers a device with the notification service on the IO dispatcher, sending its token and
 * public key. It returns the registration model on success, and otherwise logs the result and
 * returns null.
 */
package app.push2

import app.network.MnotApiClient
import app.util2.Logger
import hk.gov.alvilio.mobile.push.data.model.MNRegistrationBody
import hk.gov.alvilio.mobile.push.data.model.MNRegistrationModel
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushRegistrationRepository : MnRegistrationService {

    override suspend fun register(type: String?, token: String?, publicKey: String?): MNRegistrationModel? {
        return withContext(Dispatchers.IO) {
            val apiService = MnotApiClient.getService(
                MobileNotificationService::class.java
            )

            // A null token or public key is sent as an empty string.
            val body = MNRegistrationBody.create(token ?: "", publicKey ?: "")

            Logger.infoObj(body, "registration body: $body")

            val result = apiService.registerDevice(type, body)

            if (result is ApiResult.Success) {
                result.data
            } else {
                Logger.infoObj(this, "mobile notification service registration failed: $result")
                null
            }
        }
    }
}
