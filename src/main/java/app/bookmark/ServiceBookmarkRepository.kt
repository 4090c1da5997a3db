/*
 * Keeps a user's service bookmarks in step between a remote record source and a local one, and
 * exposes them as layout entries. Add and remove go to the remote source first and are mirrored
 * locally afterwards, while refresh replaces the local set wholesale with the remote list. Reads
 * come from the local source, and each emitted id list is matched against the service registry.
 * Every public operation except the flow's setup needs a current user and sends the platform
 * language code.
 */
package app.bookmark

import app.locale.Language
import hk.gov.alvilio.mobile.auth.data.model.UserModel
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.util2.Logger.errorObj
import hk.gov.alvilio.mobile.auth.data.datasource.UserDataSource
import app.bookmarks.RecordRepository
import error.MissingUserException

/**
 * Both sources have the same type. The local one is observed and queried, and the remote one is
 * consulted before every write.
 */
class ServiceBookmarkRepository(
    private val userDataSource: UserDataSource,
    private val localSource: RecordRepository,
    private val remoteSource: RecordRepository,
    private val servicesRepository: ServiceRegistry
) : ConfigService {

    /**
     * A missing user is thrown to the caller, but any failure from the remote load or the local
     * replace is only logged, so callers cannot tell a failed refresh from a successful one.
     */
    override suspend fun refreshBookmarks() {
        val user: UserModel? = userDataSource.currentUser()
        if (user == null) {
            throw MissingUserException()
        }

        try {
            // getOrThrow turns a failed Result into an exception for the catch below, so
            // replaceRecords is skipped and the local records stay as they were.
            val ids = remoteSource.loadRecords(user.userId, user.oldUserId, user.accessToken, languageCode()).getOrThrow()
            localSource.replaceRecords(ids)
        } catch (e: Exception) {
            errorObj("refresh bookmark failed", e)
        }
    }

    override fun bookmarksFlow(): Flow<Result<List<LayoutInfo>>> {
        return localSource.observeRecords().map { serviceIds ->
            val user = userDataSource.currentUser()
            // The user is checked on every emission, so later emissions become failures if currentUser()
            // starts returning null; the flow keeps running.
            if (user == null) {
                Result.failure(MissingUserException())
            } else {
                Result.success(filterByServices(serviceIds))
            }
        }
    }

    override suspend fun isBookmarked(id: String?): Result<Boolean> {
        return withContext(Dispatchers.Default) {
            // An empty id is rejected like null, before currentUser() or any source is called.
            if (id.isNullOrEmpty()) {
                return@withContext Result.failure(IllegalArgumentException("service id is null or empty"))
            }

            // The user value is discarded; this line only checks that a user exists.
            userDataSource.currentUser() ?: return@withContext Result.failure(MissingUserException())
            return@withContext localSource.containsRecord(id)
        }
    }

    override suspend fun removeBookmark(id: String?): Result<Boolean> {
        return withContext(Dispatchers.Default) {
            if (id.isNullOrEmpty()) {
                return@withContext Result.failure(IllegalArgumentException("service id is null or empty"))
            }

            val user = userDataSource.currentUser() ?: return@withContext Result.failure(MissingUserException())
            val lang = languageCode()

            // The local copy is only updated once the remote side reports success.
            val result = remoteSource.removeRecord(user.userId, user.oldUserId, user.accessToken, lang, id)
            // A successful remote result holding false is returned unchanged and nothing is stored
            // locally. For example, success(false) yields success(false). On a true result, the
            // local call's Result becomes the method's result.
            if (result.isSuccess && result.getOrDefault(false))  {
                localSource.removeRecord(user.userId, user.oldUserId, user.accessToken, lang, id)
            } else {
                result
            }
        }
    }

    override suspend fun addBookmark(id: String?): Result<Boolean> {
        return withContext(Dispatchers.Default) {
            if (id.isNullOrEmpty()) {
                return@withContext Result.failure(IllegalArgumentException("service id is null or empty"))
            }

            val user = userDataSource.currentUser() ?: return@withContext Result.failure(MissingUserException())
            val lang = languageCode()

            // The local copy is only updated once the remote side reports success.
            val result = remoteSource.addRecord(user.userId, user.oldUserId, user.accessToken, lang, id)
            if (result.isSuccess && result.getOrDefault(false)) {
                localSource.addRecord(user.userId, user.oldUserId, user.accessToken, lang, id)
            } else {
                result
            }
        }
    }

    /**
     * refreshServices(false) runs on every emission. The output keeps registry order rather than
     * bookmark order, and ids with no matching registry entry are dropped.
     */
    private suspend fun filterByServices(serviceIds: List<String>): List<LayoutInfo> {
        return withContext(Dispatchers.Default) {
            val services = servicesRepository.refreshServices(false)
            services.filter { it.serviceId in serviceIds }
        }
    }

    /**
     * Read on each call, so a language change applies to the next request.
     */
    private fun languageCode(): String = Language.instance.platformId()
}
