/*
 * Registers this device for push messages and keeps that registration current. updateToken gets a
 * push token and hands it to updateRegistration, which registers the platform, token and encoded
 * public key only while no device id is cached, stores the returned id and reports the device to a
 * separate API. getDeviceId reads the cached id and runs that registration once when the id is
 * missing. register then sends the token, device id, private key and language to the update
 * service.
 */
package app.fenroria

import app.foreground.AppContext
import app.locale.Language
import app.push.PushService
import app.push2.MnRegistrationService
import app.push2.MnUpdateService
import app.util2.MiniAppBinding
import auth.AuthRepository
import auth2.ApiClient
import cache.KeyPairCryptoSource
import cache.MnsDeviceIdSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal class FenroRiaRegistrar(
    private val pushClient: PushService,
    private val mnRegistrationService: MnRegistrationService,
    private val mnUpdateService: MnUpdateService,
    private val keyPairCryptoSource: KeyPairCryptoSource,
    private val mnsDeviceIdSource: MnsDeviceIdSource,
    private val userDataSource: AuthRepository,
    private val addDeviceService: ApiClient
) : PushRegistrar {

    override suspend fun register(language: String?){
        // With no token, nothing is sent and no device id is fetched.
        pushClient.getToken(AppContext.get())?.let { token ->
            val platform = pushClient.getPlatform()
            val deviceId = getDeviceId()
            val privateKey = keyPairCryptoSource.getPrivateKey()
            mnUpdateService.update(platform, token, deviceId, privateKey, language)
        }
    }

    override suspend fun getDeviceId(): String {
        // A null and an empty cached id are treated alike.
        var deviceId = mnsDeviceIdSource.loadCachedValue().orEmpty()
        if (deviceId.isEmpty()) {
            updateToken()
            // The cache stays empty if there was no token or registration returned null, so
            // callers can get "" back.
            deviceId = mnsDeviceIdSource.loadCachedValue().orEmpty()
        }
        return deviceId
    }

    override suspend fun updateRegistration(token: String) {
        // Registration runs only while no device id is stored. After that, a new token is sent
        // only through register's update call.
        if (!mnsDeviceIdSource.loadCachedValue().isNullOrEmpty()) return

        val platform = pushClient.getPlatform()
        val publicKey = keyPairCryptoSource.getEncodedPublicKey()

        // A null result caches nothing, so the next updateToken call tries registration again.
        mnRegistrationService.register(platform, token, publicKey)?.run {
            val deviceId = deviceId.toString()
            mnsDeviceIdSource.saveCachedValue(deviceId)
            addDevice(platform, deviceId)
        }
    }

    override suspend fun updateToken() {
        pushClient.getToken(AppContext.get())?.let {
            updateRegistration(it)
        }
    }

    // Reports the device in a detached IO scope so a failure does not affect registration.
    private suspend fun addDevice(platform:String, deviceId:String) = supervisorScope {
        // The launched job is not a child of supervisorScope, so addDevice returns without waiting
        // for it, and the empty handler drops any exception it throws.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch {
            // A missing user or UDID is sent as an empty string, not skipped.
            val uid = userDataSource.currentUser()?.userId?:""
            val oldUid = userDataSource.currentUser()?.oldUserId?:""
            val udid = MiniAppBinding.deviceId()?:""
            val lang = Language.current()

            addDeviceService.request(platform, uid, oldUid, deviceId, udid, lang)
        }
    }
}
