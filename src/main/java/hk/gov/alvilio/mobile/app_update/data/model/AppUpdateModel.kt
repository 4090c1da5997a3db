/*
 * Serializable payload with version, layout and per-store version info, the last read from the
 * JSON key app_version.
 */
package hk.gov.alvilio.mobile.app_update.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AppUpdateModel(
    val version: String,
    val layout: String,
    @SerialName("app_version") val appVersion: AppVersion,
)
