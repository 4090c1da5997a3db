/*
 * A singleton that picks a push provider once, by reflection, when the object is first used, and
 * forwards token, availability and platform queries to it. PushDispatcher collects message
 * handlers. The provider class is loaded by name, so only the one matching the build flavor needs
 * to exist. If no provider can be created, the queries degrade: getToken and checkMobileServices
 * return null and getPlatform returns an empty string.
 */
package app.push

import android.content.Context
import android.util.Log
import hk.gov.alvilio.mobile.BuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Modifier
import kotlin.reflect.full.primaryConstructor

/**
 * PushService handles push notification token retrieval and message handling
 */
object PushService {

    /**
     * Log tag, the simple name of PushService
     */
    val TAG = PushService::class.simpleName

    private var provider: PushProvider? = null

    /**
     * [PushDispatcher] instance
     */
    val dispatcher = PushDispatcher()

    private fun createProvider(): PushProvider? {
        return try {
            val className = if (isHuaweiBuild()) {
                "hk.gov.alvilio.mobile.push.huawei.HuaweiPushProvider"
            } else {
                "hk.gov.alvilio.mobile.push.fcm.FcmPushProvider"
            }
            // Needs a parameterless primary constructor. A missing class, a constructor that takes
            // arguments, or a type that is not a PushProvider all yield null.
            Class.forName(className)
                .kotlin
                .primaryConstructor
                ?.call() as? PushProvider
        } catch (e: Exception) {
            null
        }
    }

    private fun isHuaweiBuild(): Boolean {
        return try {
            // Reads the static FLAVOR field of BuildConfig. If that field is absent, is not a
            // String or cannot be read, the build counts as not matching.
            BuildConfig::class.java.declaredFields
                .firstOrNull {
                    Modifier.isStatic(it.modifiers) && it.name == "FLAVOR"
                }
                ?.get(null)
                ?.let { it as? String }
                ?.contains("Huawei") == true
        } catch (e: Exception) {
            false
        }
    }

    init {
        provider = createProvider()
    }

    /**
     * Fetch token from push provider
     */
    suspend fun getToken(context: Context): String? = withContext(Dispatchers.IO) {
        Log.d(TAG, "$provider")
        return@withContext provider?.getToken(context)
    }

    /**
     * Check if mobile service is available or not
     */
    fun checkMobileServices(context: Context) = provider?.isMobileServicesAvailable(context)

    /**
     * Get push platform
     */
    fun getPlatform() = provider?.platform() ?: ""

    /**
     * Register handler in dispatcher
     */
    fun addHandler(receiver: PushMessageHandler): PushService {
        // Returns the service so that registrations can be chained.
        dispatcher.register(receiver)
        return this
    }
}
