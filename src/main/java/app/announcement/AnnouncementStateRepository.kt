/*
 * Implements AnnouncementStateSource by running each DAO call on the IO dispatcher. Ids of any
 * type are converted to strings with toString, and DAO row counts are turned into boolean results.
 */
package app.announcement

import hk.gov.alvilio.mobile.common.db.entity.AnnouncementStateEntity
import hk.gov.alvilio.mobile.message.data.model.AncData
import announcement.AnnouncementStateDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AnnouncementStateRepository(
    private val dao: AnnouncementStateDao,
) : AnnouncementStateSource {

    /**
     * The result is true only when the DAO reports a positive count, so ids with no stored row
     * give success(false) rather than a failure.
     */
    override suspend fun markDeleted(ids: Collection<*>): Result<Boolean> = withContext(Dispatchers.IO) {
        Result.success(dao.markDeleted(ids.map { it.toString() }) > 0)
    }

    override suspend fun markRead(id: String): Result<Boolean> = withContext(Dispatchers.IO) {
        Result.success(dao.markRead(id) > 0)
    }

    override suspend fun deleteMissing(ids: Collection<*>): Unit = withContext(Dispatchers.IO) {
        dao.deleteMissing(ids.map { it.toString() })
    }

    /**
     * Each announcement's state row is built only from its messageId.
     */
    override suspend fun saveStates(list: List<AncData>): Unit = withContext(Dispatchers.IO) {
        dao.insertStates(list.map {
            AnnouncementStateEntity(it.messageId)
        })
    }

    /**
     * The DAO's count is narrowed with toInt.
     */
    override suspend fun countStates(): Int = withContext(Dispatchers.IO) {
        dao.countReadOrDeleted().toInt()
    }

    override suspend fun getAllStates(): List<AnnouncementStateEntity> = withContext(Dispatchers.IO) {
        dao.getAll()
    }
}
