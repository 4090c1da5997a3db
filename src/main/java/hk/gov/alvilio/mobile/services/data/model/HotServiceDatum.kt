/*
 * Serializable record pairing a service id, read from key servicesId, with a sort value.
 */
package hk.gov.alvilio.mobile.services.data.model

import annotations.KeepModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@KeepModel
data class HotServiceDatum(
    @SerialName("servicesId") val serviceId: String, val sortBy: Int
)
