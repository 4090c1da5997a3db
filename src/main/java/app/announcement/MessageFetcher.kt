/*
 * Fetches one page of announcements from the remote API and folds every outcome into a Kotlin
 * Result. The request is a JSON object that is encrypted into a body before the call, and the call
 * runs on the IO dispatcher. API errors, network errors, a non-zero status code, a missing payload
 * and unknown errors each become a failure with its own exception type.
 */
package app.announcement

import api.VprApi
import api.encryptToBody
import app.network.AppApiClient as HkpApiClient
import error.CodedException
import error.ErrorCodeException
import error.NumericCodeException
import hk.gov.alvilio.mobile.message.data.model.AncPageData
import hk.gov.alvilio.network.response.BaseResponse2
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MessageFetcher: AnnouncementRemoteSource {
    override suspend fun fetchMessages(
        deviceToken: String,
        pageIndex: Int,
        pageSize: Int,
        lang: String
    ): Result<AncPageData> = withContext(Dispatchers.IO) {
        val body = JSONObject().put("deviceToken", deviceToken)
            .put("pageIndex", pageIndex)
            .put("pageSize", pageSize)
            .put("lang", lang).encryptToBody()
        val api = HkpApiClient.instance.getService(VprApi::class.java).listAnnouncements(body)
        when (api) {
            is ApiResult.ApiError -> {
                // API errors and network errors map to different exception classes, so callers can
                // tell them apart by type.
                Result.failure(ErrorCodeException(api.code, api.message))
            }
            is ApiResult.NetworkError -> {
                Result.failure(NumericCodeException(api.code, api.message))
            }
            is ApiResult.Success<BaseResponse2<AncPageData>> -> {
                val data = api.data
                // Only a statusCode of exactly "0" counts as success; any other code becomes a
                // CodedException carrying the server's code and message.
                if (data.statusCode != "0") {
                    Result.failure(
                        CodedException(
                            data.statusCode,
                            data.statusMessage
                        )
                    )
                } else {
                    val listData = data.data
                    // A zero status with no data is still reported as a failure, so a success
                    // Result always holds a non-null page.
                    if (listData == null) {
                        "success".equals(data.statusMessage, ignoreCase = true)
                        Result.failure(IllegalStateException("data is null"))
                    } else {
                        Result.success(listData)
                    }
                }
            }
            is ApiResult.UnknownError -> Result.failure(
                api.throwable
                    ?: IllegalStateException("unknown api error")
            )
        }
    }
}
