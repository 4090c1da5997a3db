/*
 * Stores clicked service ids through the DAO, running each call on the IO dispatcher. Ids are
 * saved one entity per click, read back as plain strings, and can be cleared in one call; takeAll
 * combines a read with a clear so the caller receives the stored ids once.
 */
package app.bookmarks

import announcement.ServicesClicksRecordDao
import kotlinx.coroutines.Dispatchers
import hk.gov.alvilio.mobile.common.db.entity.ServicesClicksRecordEntity
import kotlinx.coroutines.withContext

class ClickRecordRepository(private val dao: ServicesClicksRecordDao)  : RemovableRecordRepository {

    override suspend fun addRecord(key: String) = withContext(Dispatchers.IO) {

            dao.insert(ServicesClicksRecordEntity(serviceId = key))
    }

    override suspend fun clearRecords() = withContext(Dispatchers.IO) {
        dao.clear()
    }



    override suspend fun loadAllRecords(): List<String> = withContext(Dispatchers.IO) {
        return@withContext dao.getAll().map { it.serviceId }
    }

    /**
     * The read must come before the clear; with the two calls swapped this would always return an
     * empty list.
     */
    override suspend fun takeAll(): List<String> = withContext(Dispatchers.IO) {
        val keys = loadAllRecords()
        clearRecords()
        return@withContext keys
    }

}
