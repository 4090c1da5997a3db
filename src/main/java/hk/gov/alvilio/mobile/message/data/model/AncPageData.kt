/*
 * Serializable announcement page with total and unread counts.
 */
package hk.gov.alvilio.mobile.message.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * unread maps to the JSON key unRead; a missing end becomes false.
 */
@Keep
@Serializable
data class AncPageData(
    val total: Int,
    @SerialName("unRead")
    val unread: Int,
    var announcement: List<AncData>,
    val end: Boolean = false
)
