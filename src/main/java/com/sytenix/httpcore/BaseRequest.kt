package com.sytenix.httpcore

import com.sytenix.http.internal.getStatusCode
import com.sytenix.http.internal.handleFileDownload
import com.sytenix.internal.jni.CoreFileRequest
import com.sytenix.internal.jni.CoreRequest

/**
 * A internal base class, used by a request objects created in the shared request layer. Contains member variables used by IRequest objects and
 * utility methods that are used across different [Request] types.
 */
internal abstract class BaseRequest(internal var associatedCoreRequest: CoreRequest? = null) {

    /** The URL to which `this` Request will be sent. */
    abstract val url: String

    /** The content type of the request. Empty by default. */
    open val contentType = ""

    /** Any file parts to be included with a POST multipart request. */
    open val fileParts = listOf<FilePart>()

    /** The headers included with the request as a [Iterable] of [Request.Header] key/value pairs. */
    open val headers = mutableListOf<Request.Header>()

    /** The HTTP operation to use for the request. Defaults to GET. */
    open val httpOperation: HttpOperation = HttpOperation.Get

    /** The query parameters for the request as a mutable list of [Request.Parameter] objects assigned to a String key. */
    open val parameters = mutableListOf<Request.Parameter>()

    /**
     * Data to be included in a POST in leu of [parameters]. This data already accounts for the
     * current [parameters] which is required in addition to the [rawData]. Defaults to null.
     */
    open val rawData: ByteArray? = null

    /**
     * A listener for progress during execution of a request.
     *
     * The callback signature is ([totalBytes]: [Long], [completedBytes]: [Long]) -> Unit.
     * The [Long] is measuring bytes.
     */
    open val progressListener: ((totalBytes: Long, completedBytes: Long) -> Unit)? = null

    /** Handles a response received or an exception generated for an HTTP request that this [BaseRequest] was created for. */
    internal open suspend fun handleResponse(result: Result<Response>) {
        val response = result.getOrNull()
        val body = response?.body
        // The core request must be assigned before any response is handled. Otherwise an
        // IllegalStateException is thrown.
        val associatedCoreRequest = checkNotNull(associatedCoreRequest) {
            "CoreRequest must not be null."
        }
        // Only a successful response with a body is streamed to a file. Failures and empty
        // responses take the general path, so the core request still gets the status code and
        // exception.
        if (associatedCoreRequest is CoreFileRequest && result.isSuccess && body != null) {
            associatedCoreRequest.handleFileDownload(response, progressListener?.let { listener -> { total: Long?, done: Long -> listener(total ?: -1L, done) } })
        } else {
            val statusCode = result.getStatusCode()
            // RtcRequest reads and consumes the whole body. Other requests only peek at small
            // bodies, leaving the stream readable.
            val data = if (this.shouldConsume) {
                body?.bytes()
            } else if (response != null) {
                // avoids consuming the stream
                response.getDataIfFailureResponse()
            } else null
            // A missing ETag is passed as an empty string. The content type stays null when there
            // is no body.
            associatedCoreRequest.handleResponseWithResponse(
                data,
                response?.eTag ?: "",
                body?.contentType(),
                statusCode,
                result.exceptionOrNull(),
                response
            )
        }
    }

    /** Add the provided [additionalHeaders] to this Request by appending them to [headers]. */
    internal fun applyAdditionalHeaders(additionalHeaders: Iterable<Request.Header>) {
        // Headers are appended, not merged. A duplicate name adds a second header and does not
        // replace the first.
        for (header in additionalHeaders) {
            headers.add(header)
        }
    }

    companion object {
        const val REFERER_HTTP_HEADER = "Referer"
        const val TOKEN_PARAMETER = "token"
    }
}
