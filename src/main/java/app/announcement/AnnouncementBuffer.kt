package app.announcement

import hk.gov.alvilio.mobile.common.db.DBFactory
import hk.gov.alvilio.mobile.message.data.model.AncData

/**
 * Local copy of the announcement list, in the server's order, read back page by page.
 */
interface AnnouncementBuffer {
    suspend fun insertAll(items: List<AncData>)

    suspend fun getAllIds(): List<String>

    suspend fun deleteByIds(ids: Collection<String>): Result<Boolean>

    suspend fun clear()

    suspend fun count(): Int

    /**
     * page counts from zero.
     */
    suspend fun getPage(page: Int, pageSize: Int): List<AncData>

    class Factory {
        fun create(): AnnouncementBuffer = AnnouncementRepository(DBFactory.getFactory().announcementBufferDao)
    }

    companion object {
        @JvmField
        val factory = Factory()
    }
}
