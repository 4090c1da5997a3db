/*
 * Keeps bookmarked service ids in a local store reached through the DAO and hands them out as
 * plain id strings. Each suspend call runs its DAO work on the IO dispatcher and wraps the outcome
 * in a successful Result.
 */
package app.bookmarks

import announcement.BookmarkDao
import hk.gov.alvilio.mobile.common.db.entity.BookmarkEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class BookmarkRepositoryImpl(
    private val dao: BookmarkDao
) : RecordRepository {

    /**
     * Re-emits whenever the DAO flow does, reducing each entity list to its service ids in the
     * same order.
     */
    override fun observeRecords(): Flow<List<String>> =
        (dao.observeAll() as Flow<List<BookmarkEntity>>).map { entities -> entities.map { it.serviceId } }

    override suspend fun addRecord(
        userId: String, oldUserId: String, accessToken: String, lang: String?,
        serviceId: String
    ): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            // Only a positive DAO return counts as added, so 0 or -1 yields false rather than a
            // failure.
            Result.success(dao.insert(BookmarkEntity(serviceId = serviceId)) > 0L)
        }
    }

    override suspend fun removeRecord(
        userId: String, oldUserId: String, accessToken: String, lang: String?,
        serviceId: String
    ): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            // True when at least one entry for this id was removed.
            Result.success(dao.remove(serviceId) > 0)
        }
    }

    override suspend fun replaceRecords(serviceIds: List<String>) {
        withContext(Dispatchers.IO) {
            // Clearing first makes the stored set match the given list; an empty list leaves no
            // bookmarks.
            dao.clear()
            if (serviceIds.isNotEmpty()) {
                dao.insertAll(serviceIds.map { BookmarkEntity(serviceId = it) })
            }
        }
    }

    override suspend fun loadRecords(userId: String, oldUserId: String, accessToken: String, lang: String?): Result<List<String>> {
        return withContext(Dispatchers.IO) {
            Result.success(dao.getAll().map { it.serviceId })
        }
    }

    override suspend fun containsRecord(serviceId: String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            Result.success(dao.contains(serviceId))
        }
    }
}
