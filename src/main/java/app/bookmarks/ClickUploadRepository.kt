/*
 * Keeps a DAO-backed list of service ids, with clearing, bulk saving and loading run on the IO
 * dispatcher. saveAll wraps each id in its own entity and inserts them together, while
 * loadAllRecords maps stored entities back to their ids.
 */
package app.bookmarks

import announcement.ServicesClicksUploadDao
import kotlinx.coroutines.Dispatchers
import hk.gov.alvilio.mobile.common.db.entity.ServicesClicksUploadEntity
import kotlinx.coroutines.withContext

class ClickUploadRepository(private val dao: ServicesClicksUploadDao) : ListRepository {
    override suspend fun clearRecords() = withContext(Dispatchers.IO) {
        dao.clear()
    }

    override suspend fun saveAll(dest: List<String>) = withContext(Dispatchers.IO) {
        dao.insertAll(dest.map { ServicesClicksUploadEntity(serviceId = it) })
    }

    override suspend fun loadAllRecords(): List<String> = withContext(Dispatchers.IO) {
        return@withContext dao.getAll().map { it.serviceId }
    }



}
