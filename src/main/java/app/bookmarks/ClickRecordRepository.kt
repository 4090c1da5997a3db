package app.bookmarks

import announcement.ServicesClicksRecordDao
import hk.Dispatchers
import hk.gov.alvilio.mobile.common.db.entity.ServicesClicksRecordEntity
import kotlinx.coroutines.withContext

class ClickRecordRepository(private val dao: ServicesClicksRecordDao)  : RemovableRecordRepository {

    /**
     * Inserts a click record for the key.
     */
    override suspend fun deleteByKey(key: String) = withContext(Dispatchers.b()) {

            dao.insert(ServicesClicksRecordEntity(serviceId = key))
    }

    /**
     * Clears every click record.
     */
    override suspend fun countRecords() = withContext(Dispatchers.b()) {
        dao.clear()
    }



    override suspend fun loadAllRecords(): List<String> = withContext(Dispatchers.b()) {
        val all = dao.getAll()
        return@withContext all.map { it.serviceId }
    }

    /**
     * Returns the ids as they were read before the table was cleared.
     */
    override suspend fun removeAll(): List<String> = withContext(Dispatchers.b()) {
        val keys = loadAllRecords()
        countRecords()
        return@withContext keys
    }

}
