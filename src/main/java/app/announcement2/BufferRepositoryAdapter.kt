package app.announcement2

import app.locale.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Maps the generic [RequestService] onto business queries run on [Dispatchers.IO],
 * with [Language.current] resolved at call time for the flag and paged queries.
 *
 * @property bufferRepository Upstream request contract.
 */
internal class BufferRepositoryAdapter(
    private val bufferRepository: RequestService,
) : CachedRequestService {

    /**
     * The input is passed through unchanged, and no language is added to this query.
     */
    override suspend fun fetchList(input: Collection<*>): HttpResult<List<WireHolidayDto>> =
        withContext(Dispatchers.IO) { bufferRepository.sendBatch(input) }

    override suspend fun fetchByKey(key: String): HttpResult<WireHolidayDto?> =
        withContext(Dispatchers.IO) { bufferRepository.fetchByUrl(key) }

    override suspend fun fetchWithFlag(enabled: Boolean): HttpResult<WirePublicHolidayDto?> =
        withContext(Dispatchers.IO) {
            // Language.current is read inside the IO block on each call, so a language change
            // applies from the next request onward.
            bufferRepository.fetchWithFlag(enabled, Language.current)
        }

    override suspend fun queryPaged(
        onlyClosed: Boolean,
        page: Int,
        limit: Int,
    ): HttpResult<WirePagedDto<WirePublicHolidayDto>> =
        withContext(Dispatchers.IO) {
            bufferRepository.queryPaged(onlyClosed, page, limit, Language.current)
        }
}
