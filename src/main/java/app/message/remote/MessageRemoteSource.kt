/*
 * Makes the backend's message calls: delete, mark read and page loading. Each method builds a JSON
 * body from the user's ids, token and language, adds its own keys, then encrypts it into the
 * request body. The call runs on the IO dispatcher. toResult turns the response into a Kotlin
 * Result, so callers inspect failure types instead of catching exceptions.
 */
package app.message.remote

import api.VprApi
import api.encryptToBody
import app.network.AppApiClient
import error.CodedException
import error.ErrorCodeException
import error.NumericCodeException
import hk.gov.alvilio.mobile.message.data.model.MyMsgPageData
import hk.gov.alvilio.network.response.BaseResponse2
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The "my message" calls of the app's backend, for one user.
 */
class MessageRemoteSource {
    /**
     * A getter, so the service is taken from AppApiClient on each access rather than held by this
     * class.
     */
    private val api get() = AppApiClient.getService(VprApi::class.java)

    /**
     * Deletes the messages.
     */
    suspend fun deleteMessages(
        userId: String,
        oldUserId: String,
        accessToken: String,
        messageIds: Collection<String>,
        lang: String
    ): Result<Boolean?> = withContext(Dispatchers.IO) {
        val body = userJson(userId, oldUserId, accessToken, lang)
            .put("messageIds", JSONArray(messageIds))
        api.deleteMessage(body.encryptToBody()).toResult()
    }

    /**
     * Marks the message read.
     */
    suspend fun markRead(
        userId: String,
        oldUserId: String,
        accessToken: String,
        messageId: String,
        lang: String
    ): Result<Boolean?> = withContext(Dispatchers.IO) {
        val body = userJson(userId, oldUserId, accessToken, lang)
            .put("messageId", messageId)
        api.markMessageRead(body.encryptToBody()).toResult()
    }

    /**
     * Offset and size go to the server as given; a success without data is turned into a failure,
     * so a successful result always holds a page.
     */
    suspend fun loadMessagePage(
        userId: String,
        oldUserId: String,
        accessToken: String,
        offset: Int,
        size: Int,
        lang: String
    ): Result<MyMsgPageData> = withContext(Dispatchers.IO) {
        val body = userJson(userId, oldUserId, accessToken, lang)
            .put("offset", offset)
            .put("size", size)
        api.listMyMessages(body.encryptToBody()).toResult()
            .mapCatching { it ?: throw IllegalStateException("data is null") }
    }

    /**
     * Holds the keys every request shares; callers put their own keys on the returned object
     * before encrypting it.
     */
    private fun userJson(userId: String, oldUserId: String, accessToken: String, lang: String) =
        JSONObject()
            .put("userId", userId)
            .put("oldUserId", oldUserId)
            .put("accessToken", accessToken)
            .put("lang", lang)

    /**
     * Only statusCode "0" is a success; server and network errors keep their kinds apart.
     */
    private fun <T> ApiResult<BaseResponse2<T>>.toResult(): Result<T?> = when (this) {
        is ApiResult.ApiError -> Result.failure(ErrorCodeException(code, message))
        is ApiResult.NetworkError -> Result.failure(NumericCodeException(code, message))
        is ApiResult.UnknownError -> Result.failure(throwable ?: IllegalStateException("unknown api error"))
        is ApiResult.Success -> if (data.statusCode != "0") {
            // The response arrived but carries another status, so it fails with the server's code
            // and message in a CodedException, kept apart from transport failures.
            Result.failure(CodedException(data.statusCode, data.statusMessage))
        } else {
            // The data may be null even on success, which is why deleteMessages and markRead
            // return Boolean?.
            Result.success(data.data)
        }
    }
}
