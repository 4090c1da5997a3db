package app.announcement

import hk.gov.alvilio.mobile.common.db.DBFactory
import hk.gov.alvilio.mobile.common.db.entity.AnnouncementStateEntity
import hk.gov.alvilio.mobile.message.data.model.AncData

/**
 * Read and deleted flags of announcements, kept on the device.
 */
interface AnnouncementStateSource {
    /**
     * Marks the announcements deleted; success(true) when any was.
     */
    suspend fun markDeleted(ids: Collection<*>): Result<Boolean>

    /**
     * Marks one announcement read; success(true) when it was.
     */
    suspend fun markRead(id: String): Result<Boolean>

    /**
     * Drops the states of announcements no longer listed, keeping deletion marks.
     */
    suspend fun deleteMissing(ids: Collection<*>)

    /**
     * Adds an unread state for each new announcement; existing states stay.
     */
    suspend fun saveStates(list: List<AncData>)

    suspend fun countStates(): Int

    suspend fun getAllStates(): List<AnnouncementStateEntity>

    class Factory {
        fun create(): AnnouncementStateSource = AnnouncementStateRepository(DBFactory.getFactory().announcementStateDao)
    }

    companion object {
        @JvmField
        val factory = Factory()
    }
}
