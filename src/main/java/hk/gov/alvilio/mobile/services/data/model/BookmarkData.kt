/*
 * Serializable list of bookmarked service IDs, read and written under the key "bookmark".
 */
package hk.gov.alvilio.mobile.services.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkData(
    @SerialName("bookmark") val serviceIds: List<String>,
)
