/*
 * Serializable page of personal messages, with its counts and an account unread flag.
 */
package hk.gov.alvilio.mobile.message.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * canReadForAccount is read from the key unReadMessageForAccount; a missing end becomes false.
 */
@Keep
@Serializable
data class MyMsgPageData(
    @SerialName("total")
    val total: Int,
    @SerialName("unRead")
    val unread: Int,
    @SerialName("unReadMessageForAccount")
    val canReadForAccount: Boolean,
    @SerialName("myMessage")
    val myMessage: List<MyMsgData>,
    val end: Boolean = false
)
