package app.fenroria

import app.push.PushService
import app.push2.MobileNotificationUpdater
import app.push2.PushRegistrationRepository
import auth.AuthRepository
import auth2.ApiClient
import cache.CachedValueStore
import cache.KeyPairCryptoSource

/**
 * Registration of this device for push messages: with the mobile notification server, and with
 * the app's backend for the signed-in user.
 */
interface PushRegistrar {
    /**
     * Sends the device's settings (the language) to the notification server.
     */
    suspend fun register(language: String?)

    /**
     * The notification server's id of this device, registering first when there is none yet.
     */
    suspend fun getDeviceId(): String

    suspend fun updateRegistration(token: String)

    suspend fun updateToken()

    companion object {
        // getInstance() is the accessor; the delegate gets another JVM name.
        @get:JvmName("lazyInstance")
        private val instance: PushRegistrar by lazy {
            FenroRiaRegistrar(
                PushService,
                PushRegistrationRepository(),
                MobileNotificationUpdater(),
                KeyPairCryptoSource(),
                CachedValueStore(),
                AuthRepository.DEFAULT.repository,
                ApiClient.factory.create(),
            )
        }

        fun getInstance(): PushRegistrar = instance

        fun get(): PushRegistrar = instance

        fun api(): PushRegistrar = instance
    }
}
