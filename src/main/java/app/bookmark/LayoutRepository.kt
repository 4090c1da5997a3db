/*
 * Keeps a user's recently used services, storing ids locally and syncing them with a paged remote
 * source; ids become layouts by filtering the service registry and keeping the id order. Every
 * operation needs a current user: the flow emits a failure, refresh throws and add returns a
 * failure when it is missing.
 */
package app.bookmark

import app.bookmarks.IdsRepository
import app.bookmarks.PagedSyncRepository
import app.locale.Language
import app.util2.Logger.warnObj
import hk.gov.alvilio.mobile.auth.data.datasource.UserDataSource
import error.MissingUserException
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class LayoutRepository(
    private val userDataSource: UserDataSource,
    private val localSource: IdsRepository,
    private val remoteSource: PagedSyncRepository,
    private val servicesRepository: ServiceRegistry,
) : ProfileService {

    /**
     * Re-emits whenever the local ids, fetched with 0 and 5, or the user change.
     */
    override fun historyFlow(): Flow<Result<List<LayoutInfo>>> = localSource.getIdsFlow(0, 5).combine(userDataSource.observeUser()) { ids, user ->
        user ?: return@combine Result.failure(MissingUserException())
        Result.success(ids.filterLayouts())
    }

    override suspend fun refreshHistory() {
        // The missing-user throw sits outside the try, so it reaches the caller while sync errors
        // are only logged.
        val user = userDataSource.currentUser() ?: throw MissingUserException()

        try {
            val ids = remoteSource.syncPage(
                user.userId,
                user.oldUserId,
                user.accessToken,
                currentLanguage(),
                1,
                10,
            ).getOrThrow()

            // Ids with no matching registry service are dropped before being stored.
            localSource.syncIds(ids.filterLayouts().map { it.serviceId })
        } catch (error: Exception) {
            warnObj("refresh history failed", error)
        }
    }

    override suspend fun addToHistory(id: String?): Result<Boolean> {
        if (id.isNullOrEmpty()) return Result.failure(IllegalArgumentException("service id is null or empty"))
        val user = userDataSource.currentUser() ?: return Result.failure(MissingUserException())
        val version = currentLanguage()

        val ref = remoteSource.syncRecord(
            user.userId,
            user.oldUserId,
            user.accessToken,
            version,
            id,
        )

        // The local record is written only when the remote one reports true; a remote failure or
        // false is returned unchanged.
        if (ref.isSuccess && ref.getOrNull() == true)
            return localSource.syncRecord(user.userId, user.oldUserId, user.accessToken, version, id)
        return ref
    }

    // Keeps only the services whose ids are in this list, ordered as in the list
    private suspend fun List<String>.filterLayouts(): List<LayoutInfo> {
        val order = withIndex().associateBy({ it.value }, { it.index })
        // The contains check scans the id list for each service; for ids [x, y] and registry [y,
        // z, x] the result is [x, y].
        return servicesRepository.refreshServices(false).filter { contains(it.serviceId) }.sortedWith(LayoutOrderComparator(order))
    }

    fun currentLanguage(): String = Language.current()

    private class LayoutOrderComparator(private val map: Map<String, Int>) : Comparator<LayoutInfo> {
        override fun compare(o1: LayoutInfo, o2: LayoutInfo) = compareValues(map.get(o1.serviceId), map.get(o2.serviceId))
    }
}
