/*
 * Holds version info for two distributions: getInfo returns appGallery when
 * DeviceBrand.isBlockedBrand() is true, otherwise aos.
 */
package hk.gov.alvilio.mobile.app_update.data.model

import app.util2.DeviceBrand
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppVersion(
    val aos: AppVersionInfo,
    @SerialName("app_gallery") val appGallery: AppVersionInfo,
) {

    fun getInfo(): AppVersionInfo = if (DeviceBrand.isBlockedBrand()) appGallery else aos
}
