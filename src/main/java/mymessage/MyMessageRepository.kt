package mymessage

import hk.gov.alvilio.mobile.message.data.model.MyMsgPageData

/**
 * The signed-in user's messages on the server.
 */
interface MyMessageRepository {
    /**
     * Deletes the messages.
     */
    suspend fun deleteMessages(messageIdList: Collection<String>): Result<Any?>

    /**
     * Marks the message read.
     */
    suspend fun markRead(messageId: String): Result<Any?>

    /**
     * size messages from offset on; end is set on the last page.
     */
    suspend fun loadMessagePage(offset: Int, size: Int): Result<MyMsgPageData>
}
