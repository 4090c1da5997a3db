/*
 * Serializable holder for one unread count, read from the JSON key unRead.
 */
package hk.gov.alvilio.mobile.message.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MessageUnread(val unRead: Int)
