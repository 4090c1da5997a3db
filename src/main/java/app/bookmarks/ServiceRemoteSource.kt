/*
 * Calls the remote history service. Each call builds a JSON request, encrypts it into a body,
 * sends it through the shared API client and maps the ApiResult into a Kotlin Result. syncRecord
 * reports one service id and yields a Boolean. syncPage fetches one page and yields its id list.
 * Both run on the IO dispatcher and map errors the same way, so callers see either a value or a
 * failure that carries the exception for that branch.
 */
package app.bookmarks

import api.EncryptedJsonBody
import api.VprApi
import app.network.AppApiClient as HkpApiClient
import error.CodedException
import error.ErrorCodeException
import error.NumericCodeException
import hk.gov.alvilio.mobile.services.data.model.HistoryData
import hk.gov.alvilio.network.response.BaseResponse2
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ServiceRemoteSource :
    PagedSyncRepository {

    // reports a browsed service to the history record
    override suspend fun syncRecord(
        appId: String,
        appVersion: String,
        terminalId: String,
        platformType: String,
        servicesUuid: String
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        val requestJson = JSONObject()
            .put("userId", appId)
            .put("oldUserId", appVersion)
            .put("accessToken", terminalId)
            .put("lang", platformType)
            .put("servicesUuid", servicesUuid)

        // The request is encrypted before sending, and the service is looked up on the shared
        // client on every call.
        val encryptedBody = EncryptedJsonBody.encryptToBody(requestJson)
        val apiService = HkpApiClient.instance.getService(VprApi::class.java)
        // Transport errors become ErrorCodeException or NumericCodeException with their code and
        // message. An unknown error keeps its throwable or falls back to an IllegalStateException.
        val outcome: Result<Boolean> = when (val result: ApiResult<BaseResponse2<Boolean>> =
            apiService.browseService(encryptedBody)) {
            is ApiResult.Success -> {
                val response = result.data
                // Any statusCode other than the string "0" is a failure carrying the code and
                // message, even when data is present.
                if (response.statusCode != "0") {
                    Result.failure(CodedException(response.statusCode, response.statusMessage))
                } else {
                    val data = response.data
                    // A null payload still counts as true when the message equals success ignoring
                    // case, for example "SUCCESS". Any other message gives a failure.
                    if (data == null) {
                        if ("success".equals(response.statusMessage, ignoreCase = true)) {
                            Result.success(true)
                        } else {
                            Result.failure(IllegalStateException("data is null"))
                        }
                    } else {
                        Result.success(data)
                    }
                }
            }

            is ApiResult.ApiError -> Result.failure(ErrorCodeException(result.code, result.message))
            is ApiResult.NetworkError -> Result.failure(NumericCodeException(result.code, result.message))
            is ApiResult.UnknownError -> Result.failure(
                result.throwable
                    ?: IllegalStateException("unknown api error")
            )
        }
        outcome
    }

    // fetches one page of the history record
    override suspend fun syncPage(
        appId: String,
        appVersion: String,
        terminalId: String,
        platformType: String,
        offset: Int,
        limit: Int
    ): Result<List<String>> = withContext(Dispatchers.IO) {
        // offset and limit are sent unchanged as pageIndex and pageSize.
        val requestJson = JSONObject()
            .put("userId", appId)
            .put("oldUserId", appVersion)
            .put("accessToken", terminalId)
            .put("lang", platformType)
            .put("pageIndex", offset)
            .put("pageSize", limit)

        val encryptedBody = EncryptedJsonBody.encryptToBody(requestJson)
        val apiService = HkpApiClient.instance.getService(VprApi::class.java)
        val outcome: Result<HistoryData> = when (val result: ApiResult<BaseResponse2<HistoryData>> =
            apiService.getHistoryList(encryptedBody)) {
            is ApiResult.Success -> {
                val response = result.data
                if (response.statusCode != "0") {
                    Result.failure(CodedException(response.statusCode, response.statusMessage))
                } else {
                    val data = response.data
                    // Unlike syncRecord, a null payload here is always a failure, whatever the
                    // status message says.
                    if (data == null) {
                        // the outcome of this check does not change the result here
                        "success".equals(response.statusMessage, ignoreCase = true)
                        Result.failure(IllegalStateException("data is null"))
                    } else {
                        Result.success(data)
                    }
                }
            }

            is ApiResult.ApiError -> Result.failure(ErrorCodeException(result.code, result.message))
            is ApiResult.NetworkError -> Result.failure(NumericCodeException(result.code, result.message))
            is ApiResult.UnknownError -> Result.failure(
                result.throwable
                    ?: IllegalStateException("unknown api error")
            )
        }
        // Only the history list of the decoded data is returned, and a failure passes through map
        // unchanged.
        outcome.map { it.history }
    }
}
