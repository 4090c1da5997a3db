/*
 * Implements RecordRepository so that only the network-backed calls do any work; the local lookup,
 * replace and observe methods return fixed results. addRecord and removeRecord both post the same
 * encrypted JSON payload to the isBookmarked endpoint through postIsBookmarked on the IO
 * dispatcher. loadRecords posts the credentials to getBookmarkList and maps the returned
 * BookmarkData to its serviceIds. Every reply passes through unwrapQueryResponse, which turns
 * transport errors, non-"0" status codes and missing data into failed Results.
 */
package app.bookmarks

import api.EncryptedJsonBody
import api.VprApi
import error.CodedException
import error.ErrorCodeException
import error.NumericCodeException
import hk.gov.alvilio.mobile.services.data.model.BookmarkData
import hk.gov.alvilio.network.response.BaseResponse2
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.network.AppApiClient as ApiClient
import org.json.JSONObject

class MigrationRepository : RecordRepository {
    /**
     * Always answers success(false) without any lookup.
     */
    override suspend fun containsRecord(id: String): Result<Boolean> = withContext(Dispatchers.IO) { Result.success(false) }

    override suspend fun replaceRecords(ids: List<String>) {}

    /**
     * The flow completes without emitting a list, so collectors receive nothing.
     */
    override fun observeRecords(): Flow<List<String>> = flow { }

    override suspend fun removeRecord(
        userId: String,
        oldUserId: String,
        accessToken: String,
        lang: String,
        servicesUuid: String,
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        postIsBookmarked(
            userId = userId,
            oldUserId = oldUserId,
            accessToken = accessToken,
            lang = lang,
            servicesUuid = servicesUuid,
        )
    }

    /**
     * Does not switch dispatcher itself; the callers in this class wrap it in Dispatchers.IO
     * before the network call.
     */
    suspend fun postIsBookmarked(
        userId: String,
        oldUserId: String,
        accessToken: String,
        lang: String,
        servicesUuid: String,
    ): Result<Boolean> {
        val bodyJson = JSONObject()
            .put("userId", userId)
            .put("oldUserId", oldUserId)
            .put("accessToken", accessToken)
            .put("servicesUuid", servicesUuid)
            .put("lang", lang)

        val encryptedBody = EncryptedJsonBody.encryptToBody(bodyJson)
        return ApiClient.getService(VprApi::class.java)
            .isBookmarked(encryptedBody)
            .unwrapQueryResponse<Boolean>()
    }

    override suspend fun addRecord(
        userId: String,
        oldUserId: String,
        accessToken: String,
        lang: String,
        servicesUuid: String,
    ): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            postIsBookmarked(
                userId = userId,
                oldUserId = oldUserId,
                accessToken = accessToken,
                lang = lang,
                servicesUuid = servicesUuid,
            )
        }
    }

    override suspend fun loadRecords(
        userId: String,
        oldUserId: String,
        accessToken: String,
        lang: String,
    ): Result<List<String>> {
        return withContext(Dispatchers.IO) {
            val json = JSONObject()
                .put("userId", userId)
                .put("oldUserId", oldUserId)
                .put("accessToken", accessToken)
                .put("lang", lang)
            // The payload carries no servicesUuid; a failure passes through map unchanged, while a
            // success is narrowed to the serviceIds list.
            EncryptedJsonBody.encryptToBody(json).let { ApiClient.getService(VprApi::class.java).getBookmarkList(it).unwrapQueryResponse<BookmarkData>().map { bookmarks -> bookmarks.serviceIds } }
        }
    }

    /**
     * ApiError becomes ErrorCodeException, NetworkError becomes NumericCodeException, and
     * UnknownError yields its throwable, or an IllegalStateException when that is null.
     */
    private inline fun <reified T : Any> ApiResult<BaseResponse2<*>>.unwrapQueryResponse(): Result<T> {
        val response = when (this) {
            is ApiResult.Success -> data
            is ApiResult.ApiError -> return Result.failure(ErrorCodeException(code, message))
            is ApiResult.NetworkError -> return Result.failure(NumericCodeException(code, message))
            is ApiResult.UnknownError -> return Result.failure(throwable ?: IllegalStateException("unknown api error"))
        }
        // Only the status code "0" counts as success; for example, a code of "1" becomes a
        // CodedException carrying that code and its message.
        if (response.statusCode != "0") {
            return Result.failure(
                CodedException(
                    response.statusCode,
                    response.statusMessage,
                ),
            )
        }

        val data = response.data
        if (data == null) {
            // A reply without data but marked "success" yields true where the result type can hold it
            if ("success".equals(response.statusMessage, ignoreCase = true)) {
                (true as? T)?.let { return Result.success(it) }
            }
            // When T is BookmarkData, `true as? T` is null, so a data-less "success" reply still
            // fails here.
            return Result.failure(IllegalStateException("data is null"))
        }

        // T is reified, so this cast is checked, and data of another type throws
        // ClassCastException rather than returning a failure.
        return Result.success(data as T)
    }

}
