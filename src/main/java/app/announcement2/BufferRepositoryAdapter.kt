package app.announcement2

import app.locale.Language
import hk.gov.alvilio.mobile.message.data.model.AncPageData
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
    override suspend fun deleteMessages(input: Collection<*>): HttpResult<Boolean> =
        withContext(Dispatchers.IO) { bufferRepository.deleteMessages(input) }

    override suspend fun markRead(messageId: String): HttpResult<Boolean> =
        withContext(Dispatchers.IO) { bufferRepository.markRead(messageId) }

    override suspend fun fetchWithFlag(refresh: Boolean): HttpResult<AncPageData?> =
        withContext(Dispatchers.IO) {
            // Language.current is read inside the IO block on each call, so a language change
            // applies from the next request onward.
            bufferRepository.fetchWithFlag(refresh, Language.current)
        }

    override suspend fun queryPaged(
        refresh: Boolean,
        page: Int,
        limit: Int,
    ): HttpResult<AncPageData> =
        withContext(Dispatchers.IO) {
            bufferRepository.queryPaged(refresh, page, limit, Language.current)
        }
}
