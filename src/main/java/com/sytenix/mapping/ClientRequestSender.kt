package com.sytenix.mapping

import com.sytenix.httpcore.BaseRequest
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreClientRequestSender
import com.sytenix.internal.wrapping.WrappingFactory
import kotlin.coroutines.cancellation.CancellationException

/**
 * A generic class used to make client requests.
 */
public class ClientRequestSender(internal val coreClientRequestSender: CoreClientRequestSender) {

    /**
     * Both senders live on the companion, so callers need no ClientRequestSender instance to send
     * a request.
     */
    public companion object {

        /**
         * Run a request and store the response data at a [filePath].
         *
         * @param requestUrl the url to perform the request at
         * @param filePath the file path to store the response at
         * @param request the request info to run the request with
         * @return a [Result] that fails if the request fails
         */
        internal suspend fun sendFileRequest(
            requestUrl: String,
            filePath: String,
            request: BaseRequest
        ): Result<Unit> {
            // runCatching catches every Throwable, including CancellationException, which is why
            // the result is checked afterwards.
            return runCatching<Unit> {
                // A null task wrapper makes the !! throw NullPointerException, which runCatching
                // returns as a failed Result rather than throwing to the caller.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreClientRequestSender.sendFileRequestAsync(requestUrl, filePath, request)
                )!!.await()
            }.also { result ->
                // cancellation is propagated instead of being returned as a failure
                val exception = result.exceptionOrNull()
                if (exception is CancellationException) throw exception
            }
        }

        /**
         * Run a simple request.
         *
         * @param requestUrl the url to perform the request at
         * @param request the request info to run the request with
         * @param authenticationMode the requested authentication mode. Defaults to [ArcGISAuthenticationMode.Allowed].
         * @return a [Result] holding a [ClientResponse]
         */
        internal suspend fun sendRequest(
            requestUrl: String,
            request: BaseRequest,
            authenticationMode: ArcGISAuthenticationMode = ArcGISAuthenticationMode.Allowed
        ): Result<ClientResponse> {
            return runCatching {
                // The core element is converted to a ClientResponse inside the await. A null
                // conversion throws at the !! and surfaces as a failed Result.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreClientRequestSender.sendRequestAsync(
                        requestUrl,
                        authenticationMode.coreArcGISAuthenticationMode,
                        request
                    )
                )!!.await { coreElement ->
                    ClientResponse.Factory.convertToPublic(coreElement.valueAsClientResponse)!!
                }
            }.also { result ->
                // cancellation is propagated instead of being returned as a failure
                val exception = result.exceptionOrNull()
                if (exception is CancellationException) throw exception
            }
        }
    }

    internal object Factory : WrappingFactory<CoreClientRequestSender, ClientRequestSender>(
        coreObjectToWrappedObject = { ClientRequestSender(it) }
    )
}
