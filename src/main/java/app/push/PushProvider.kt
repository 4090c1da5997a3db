package app.push

import android.content.Context

/**
 * A push platform: PushService loads the one the build flavour names.
 */
interface PushProvider {
    suspend fun getToken(context: Context): String?

    fun isMobileServicesAvailable(context: Context): Boolean

    fun platform(): String
}
