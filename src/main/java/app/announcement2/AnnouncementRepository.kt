package app.announcement2

import app.announcement.AnnouncementBuffer
import app.announcement.AnnouncementRemoteSource
import app.announcement.AnnouncementStateSource
import hk.gov.alvilio.mobile.message.data.model.AncData
import hk.gov.alvilio.mobile.message.data.model.AncPageData

/**
 * Announcements as the list shows them: the server's list for this device, kept in the buffer
 * less the ones deleted on this device, each with its read flag from the state source.
 *
 * @property id device token the server's list is asked for
 */
internal class AnnouncementRepository(
    private val id: String,
    private val buffer: AnnouncementBuffer,
    private val remoteSource: AnnouncementRemoteSource,
    private val stateSource: AnnouncementStateSource,
) : RequestService {

    /**
     * Page pageIndex (from zero) of the buffered list. With refresh set, or while the buffer is
     * empty, the buffer is first rebuilt from the server's whole list.
     */
    override suspend fun queryPaged(
        refresh: Boolean,
        pageIndex: Int,
        pageSize: Int,
        lang: String
    ): HttpResult<AncPageData> = runCatching {
        if (refresh || buffer.count() == 0) {
            reload(lang)
        }
        val total = buffer.count()
        val unread = stateSource.getAllStates().count { it.read == 0 && it.delete == 0 }
        AncPageData(total, unread, buffer.getPage(pageIndex, pageSize), (pageIndex + 1) * pageSize >= total)
    }

    /**
     * Marks the announcement read.
     */
    override suspend fun markRead(messageId: String): HttpResult<Boolean> = stateSource.markRead(messageId)

    /**
     * The first page, rebuilt from the server first when refresh is set.
     */
    override suspend fun fetchWithFlag(refresh: Boolean, lang: String): HttpResult<AncPageData?> =
        queryPaged(refresh, 0, FIRST_PAGE_SIZE, lang)

    /**
     * Deletes the announcements on this device: they are marked deleted, so a later rebuild
     * leaves them out, and leave the buffer now.
     */
    override suspend fun deleteMessages(collection: Collection<*>): HttpResult<Boolean> = runCatching {
        val ids = collection.map { it.toString() }
        stateSource.markDeleted(ids).getOrThrow()
        buffer.deleteByIds(ids).getOrThrow()
    }

    private suspend fun reload(lang: String) {
        val all = ArrayList<AncData>()
        var pageIndex = 0
        do {
            val page = remoteSource.fetchMessages(id, pageIndex++, REMOTE_PAGE_SIZE, lang).getOrThrow()
            all.addAll(page.announcement)
        } while (page.announcement.isNotEmpty() && all.size < page.total)
        stateSource.saveStates(all)
        stateSource.deleteMissing(all.map { it.messageId })
        val deleted = stateSource.getAllStates().filter { it.delete != 0 }.map { it.messageId }.toSet()
        buffer.clear()
        buffer.insertAll(all.filter { it.messageId !in deleted })
    }

    private companion object {
        const val FIRST_PAGE_SIZE = 20
        const val REMOTE_PAGE_SIZE = 50
    }
}
