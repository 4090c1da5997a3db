/*
 * Holds an optional category hash, read from the JSON key "category-hash", defaulting to null.
 */
package hk.gov.alvilio.mobile.push.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MNUpdateModel(
    @SerialName("category-hash")
    val hash: String? = null
)
