/*
 * Carries a list of map points and a type code serialized as "dateType"; absent fields default to
 * empty and 0.
 */
package hk.gov.alvilio.mobile.report_room.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapFeatureData(
    val dataList: List<MapPointData> = emptyList(),
    @SerialName("dateType")
    val dataType: Int = 0
)
