@file:JvmName("RtcRequestHandlerKt")

package com.sytenix.http.internal

import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.Request
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRequest

/**
 * Adds the [item] if its name is absent else replaces the existing item.
 */
private fun MutableList<Request.Parameter>.addOrReplace(item: Request.Parameter) {
    // indexOfFirst gives -1 when no name matches, so any index in range means a match. Only the
    // first match is replaced.
    when (val index = indexOfFirst { it.name == item.name }) {
        in 0..<Int.MAX_VALUE -> {
            this[index] = item
        }
        else -> this.add(item)
    }
}

/**
 * Applies [newHeaders] to the [BaseRequest].
 */
internal fun BaseRequest.applyHttpHeaders(newHeaders: Map<String, String>) {
    // Headers are appended, so an existing header with the same key is kept alongside the new one.
    for ((key, value) in newHeaders) {
        headers.add(Request.Header(key, value))
    }
}

/**
 * Applies the provided credential [token] to the [BaseRequest].
 */
internal fun BaseRequest.applyTokenToParameters(token: String) {
    val tokenParameter = Request.Parameter(
        name = "token",
        value = token
    )
    // Replacing rather than appending keeps a single token parameter when the request is reused.
    parameters.addOrReplace(tokenParameter)
}

/**
 * Converts a [CoreRequest] into a [BaseRequest].
 */
internal fun CoreRequest.toApiRequest(): BaseRequest {
    // A request context on the CoreRequest is reused as the BaseRequest and linked back to it. Any
    // token in the native parameters overrides the existing one.
    return if (getRequestContext() != null) {
        val request = getRequestContext() as BaseRequest
        request.associatedCoreRequest = this
        parameters.at(CoreElement.fromString("token"))?.let {
            request.applyTokenToParameters(it.valueAsString)
        }
        request.applyHttpHeaders(headers.convertToPublic())
        request
    } else {
        RtcRequest.create(this)
    }
}
