/*
 * Holds a decoded registration response; a missing categories key decodes as an empty list instead
 * of failing.
 */
package hk.gov.alvilio.mobile.push.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MNRegistrationModel(
    @SerialName("device-id") val deviceId: Int,
    val timestamp: String,
    val categories: List<Category> = emptyList()
)
