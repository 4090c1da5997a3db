/*
 * Serializable record pairing a version and layout string with an integer isOpen value.
 */
package hk.gov.alvilio.mobile.layout.data.model

import kotlinx.serialization.Serializable

@Serializable
@androidx.annotation.Keep
data class SpecialModeData(val version: String, val layout: String, val isOpen: Int )
