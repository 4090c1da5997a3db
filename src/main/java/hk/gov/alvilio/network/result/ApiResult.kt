/*
 * Models a call outcome as a non-null payload or a network, API or unknown failure; failures
 * extend ApiResult<Nothing>, so they fit any T.
 */
package hk.gov.alvilio.network.result

sealed class ApiResult<out T> {
    data class Success<out T : Any>(val data: T) : ApiResult<T>()
    data class NetworkError(val message: String, val code: Int) : ApiResult<Nothing>()
    data class ApiError(val message: String, val code: Int) : ApiResult<Nothing>()
    data class UnknownError(val throwable: Throwable?) : ApiResult<Nothing>()
}
