package app.announcement

import hk.gov.alvilio.mobile.message.data.model.AncPageData

/**
 * The server's announcement list, one page at a time (pageIndex counts from zero).
 */
interface AnnouncementRemoteSource {
    suspend fun fetchMessages(deviceToken: String, pageIndex: Int, pageSize: Int, lang: String): Result<AncPageData>

    class Factory {
        fun create(): AnnouncementRemoteSource = MessageFetcher()
    }

    companion object {
        @JvmField
        val factory = Factory()
    }
}
