/*
 * Holds one category entry decoded by kotlinx.serialization; the JSON keys seq and parent fill
 * sequence and parentId.
 */
package hk.gov.alvilio.mobile.push.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val name: String,
    val description: String,
    @SerialName("seq") val sequence: Int,
    val type: String,
    val id: String,
    val value: String,
    @SerialName("parent") val parentId: Int
)
