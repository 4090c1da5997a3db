/*
 * Adapts OkHttp's asynchronous Callback to a coroutine: each outcome resumes the continuation
 * exactly once, either with the response body or with an exception.
 */
package app.util2

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody

class FetchCallback(private val continuation: CancellableContinuation<ResponseBody>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val responseBody = response.body
        // A response without a body is treated as a failure, so the awaiting caller always
        // receives a non-null body or an exception.
        if (responseBody == null) {
            continuation.resumeWithException(IOException())
        } else {
            continuation.resume(responseBody)
        }
    }
}
