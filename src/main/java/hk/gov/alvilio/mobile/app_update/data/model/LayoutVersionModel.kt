/*
 * Serializable pairing of a layout string with its integer version.
 */
package hk.gov.alvilio.mobile.app_update.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LayoutVersionModel(
    val version: Int,
    val layout: String
)
