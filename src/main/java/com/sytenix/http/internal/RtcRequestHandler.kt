package com.sytenix.http.internal

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.shouldConsume
import com.sytenix.internal.coreextensions.awaitCancellation
import com.sytenix.internal.jni.CoreRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Encapsulates the handling of a [CoreRequest]. The call to `ArcGISHttpClient.fetchResponse`
 * is made within a `coroutineScope` so that the call can be cancelled when the [CoreRequest]
 * is cancelled.
 */
internal class RtcRequestHandler {

    /**
     * Any failure, including cancellation from the native side, reaches the request as a failed
     * result instead of propagating to the caller.
     */
    suspend fun handleRequest(coreRequest: CoreRequest) {
        coreRequest.use {
            // a new implementation of BaseRequest is built from the CoreRequest
            val request = coreRequest.toApiRequest()
            // Catching Throwable also catches the CancellationException raised when the native
            // request cancels the scope.
            try {
                // create a new scope for the request to execute in
                coroutineScope {
                    // to handle a cancellation, launch a job and suspend until cancelled
                    val cancellationJob = launch(Dispatchers.IO) {
                        // suspend to wait for native request to report cancellation
                        coreRequest.awaitCancellation()
                        // cancel the request scope when cancellation is signalled
                        this@coroutineScope.cancel("Network request has been cancelled: ${coreRequest.uri}")
                    }

                    // fetch the response in the current coroutine scope
                    val response = ArcGISEnvironment.arcGISHttpClient.fetchResponse(request)
                    // coroutineScope waits for its children, so the cancellation job must be
                    // cancelled once handling ends or the scope would suspend until native
                    // cancellation.
                    try {
                        // upon retrieving a response, pass it to the request
                        request.handleResponse(response)
                        // when the response is handled, cancel the cancellation job
                        cancellationJob.cancel()
                    } finally {
                        // close the response if the request is set to consume it
                        if (request.shouldConsume) {
                            // Only a successful result holds a response to close; a failed one has
                            // nothing to release.
                            response.getOrNull()?.close()
                        }
                    }
                }
            } catch (e: Throwable) {
                // if the coroutineScope throws an exception, set the result to failure
                request.handleResponse(Result.failure(e))
            }
        }
    }
}
