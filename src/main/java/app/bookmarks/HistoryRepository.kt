/*
 * Keeps service ids in the local history table. syncIds replaces the whole table, syncRecord
 * re-inserts one id as a fresh row, and getIdsFlow streams pages of ids that the dao drives. Both
 * writes run on the IO dispatcher.
 */
package app.bookmarks

import announcement.HistoryDao
import hk.gov.alvilio.mobile.common.db.entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class HistoryRepository(private val dao: HistoryDao) : IdsRepository {

    override suspend fun syncIds(ids: List<String>) = withContext(Dispatchers.IO) {
        dao.clear()
        if (ids.isNotEmpty()) {
            // The ids are inserted in reverse, so [a, b, c] is written as c, b, a and the first id
            // goes in last.
            dao.insertAll(ids.reversed().map {
                HistoryEntity(serviceId = it)
            })
        }
    }

    override fun getIdsFlow(offset: Int, limit: Int): Flow<List<String>> =
        dao.getPage(offset, limit).map { list -> list.map { it.serviceId } }

    override suspend fun syncRecord(
        appId: String,
        appVersion: String,
        terminalId: String,
        platformType: String,
        servicesUuid: String
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        // Removing the id first leaves one row per id. The result is true when insert returns a
        // row id above zero.
        dao.remove(servicesUuid)
        Result.success(
            dao.insert(
                HistoryEntity(
                    serviceId = servicesUuid
                )
            ) > 0L
        )
    }
}
