/*
 * Adapts a Retrofit call so that each outcome arrives as a successful Response holding an
 * ApiResult. Only enqueue is supported, and execute throws. Transport failures, 2xx bodies and
 * error responses map to the ApiResult variants, and the remaining members delegate to the wrapped
 * call.
 */
package hk.gov.alvilio.network.result

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Buffer
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.Charset

class ApiResultCall<T>(private val call: Call<T>) : Call<ApiResult<out T>> {

    /**
     * Clones the inner call, so the copy can be enqueued again on its own.
     */
    override fun clone(): Call<ApiResult<out T>> {
        return ApiResultCall(call.clone())
    }

    /**
     * Buffers the whole body, then decodes a clone as UTF-8, leaving the buffered bytes
     * unconsumed.
     */
    fun ResponseBody.readString(): String? {
        val buffer: Buffer = this.source().buffer
        buffer.request(Long.MAX_VALUE)
        val copy: Buffer = buffer.clone()

        val charset: Charset = Charset.forName("UTF-8")
        return copy.readString(charset)
    }

    override fun execute(): Response<ApiResult<out T>> {
        throw UnsupportedOperationException("ApiResultCall doesn't support execute")
    }

    override fun enqueue(callback: Callback<ApiResult<out T>>) {
        call.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, throwable: Throwable) {
                var resultError: ApiResult<Nothing>
                // 判斷是否為網路問題，主要的問題 server down / disconnect / no response
                if (throwable is IOException) {
                    // HTTP 400 stands in as the code for every transport failure, because no
                    // response exists. A null exception message becomes the text "null".
                    resultError = ApiResult.NetworkError(
                        throwable.message.toString(),
                        HttpURLConnection.HTTP_BAD_REQUEST
                    )
                } else {
                    resultError = ApiResult.UnknownError(throwable)
                }

                // Failures go through onResponse, never onFailure, wrapped in Response.success, so
                // callers only inspect the ApiResult.
                callback.onResponse(this@ApiResultCall, Response.success(resultError))
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                val code = response.code()
                val data = response.body()
                val errorBody = response.errorBody()
                var result: ApiResult<T>?

                if (response.isSuccessful) {
                    // A 2xx with no body, such as 204, yields UnknownError(null).
                    if (data != null) {
                        result = ApiResult.Success(data);
                        callback.onResponse(this@ApiResultCall, Response.success(result))
                    } else {
                        result = ApiResult.UnknownError(null);
                        // data == null
                        callback.onResponse(this@ApiResultCall, Response.success(result))
                    }
                } else {
                    // read the error body if any
                    var msg: String?
                    if (errorBody != null && errorBody.contentLength() > 0) {
                        // Only bodies with a known positive length become ApiError. contentLength
                        // is -1 when the length is unknown, so such bodies fall to NetworkError.
                        msg = errorBody.readString()
                        result = ApiResult.ApiError(
                            msg.toString(),
                            code
                        )

                        callback.onResponse(this@ApiResultCall, Response.success(result))
                    } else {
                        // If errorBody is null, a 500 gives NetworkError("message is empty", 500).
                        // An empty body gives an empty message instead.
                        msg = errorBody?.let { it.readString() } ?: "message is empty"
                        result = ApiResult.NetworkError(msg, code);
                        callback.onResponse(this@ApiResultCall, Response.success(result))
                    }

                }
            }
        })
    }

    override fun isExecuted(): Boolean {
        return call.isExecuted
    }

    override fun cancel() {
        call.cancel()
    }

    override fun isCanceled(): Boolean {
        return call.isCanceled
    }

    override fun request(): Request {
        return call.request()
    }

    override fun timeout(): Timeout {
        return call.timeout()
    }
}
