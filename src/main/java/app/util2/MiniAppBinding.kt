package app.util2

import app.settings.AppSettings
import java.util.UUID

/**
 * The id this installation is known by to the app's backend (device sign-up, the announcement
 * list): the stored UDID, made on first use.
 */
object MiniAppBinding {
    @JvmField
    val instance: MiniAppBinding = this

    @Synchronized
    fun getId(): String? =
        AppSettings.UDID ?: UUID.randomUUID().toString().also { AppSettings.UDID = it }

    fun deviceId(): String? = getId()

    fun miniAppId(): String? = getId()
}
