/*
 * Uploads a list of service ids and turns the server's answer into a Kotlin Result. The ids and
 * current language are put into a JSON object, encrypted into a request body and sent through the
 * record-service call. Each ApiResult case maps to its own failure type, so callers can tell
 * server, network and unknown errors apart.
 */
package app.bookmarks

import api.EncryptedJsonBody
import api.VprApi
import app.locale.Language
import app.network.AppApiClient as HkpApiClient
import error.CodedException
import error.ErrorCodeException
import error.NumericCodeException
import kotlinx.coroutines.Dispatchers
import hk.gov.alvilio.network.response.BaseResponse2
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ServicesUploader : TaskRepository {


    override suspend fun processTasks(items: List<String>): Result<Boolean> = withContext(Dispatchers.IO) {
        // For items a and b this builds servicesList as the array ["a","b"] next to a lang field.
        val originalJson = JSONObject().put("servicesList", JSONArray(items))
            .put("lang", Language.current)
        val encryptedBody = EncryptedJsonBody.encryptToBody(originalJson)
        val api = HkpApiClient.instance.getService(VprApi::class.java)
        val apiResult = api.recordService(encryptedBody)
        return@withContext when (apiResult) {
            is ApiResult.Success -> {
                val response = apiResult.data

                // Status "0" means accepted: non-null data is returned as is, even when it is
                // false; with null data, a status message equal to "success" in any letter case
                // still counts as true.
                if (response.statusCode == "0") {
                    response.data?.let { Result.success(value = it) }
                        ?: if ("success".equals(response.statusMessage, ignoreCase = true)) {
                            Result.success(value = true)
                        } else {
                            Result.failure(IllegalStateException("data is null"))
                        }
                } else {

                    // Any other status fails with the server's own code and message kept in the
                    // exception.
                    Result.failure(
                        CodedException(
                            response.statusCode,
                            response.statusMessage
                        )
                    )
                }
            }

            is ApiResult.ApiError -> Result.failure(
                ErrorCodeException(
                    code = apiResult.code,
                    message = apiResult.message
                )
            )

            is ApiResult.NetworkError -> Result.failure(
                NumericCodeException(
                    code = apiResult.code,
                    message = apiResult.message
                )
            )

            is ApiResult.UnknownError -> Result.failure(
                apiResult.throwable ?: IllegalStateException("unknown api error")
            )
        }
    }

}
