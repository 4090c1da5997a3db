package com.sytenix.http.internal

import com.sytenix.httpcore.Request
import okhttp3.HttpUrl
import okhttp3.Request as OkHttpRequest

/**
 * Converts [RequestImpl] to an OkHttp [OkHttpRequest].
 */
fun Request.toOkHttpRequest(): OkHttpRequest {
    // Since we only support conversion from RequestImpl at the moment, we can just return the okHttpRequest.
    when (this) {
        is RequestImpl -> return okHttpRequest
        else -> TODO("Request must be an instance obtained from Chain.request()")
    }
}

/**
 * Converts [OkHttpRequest] method string to a public [Request.Method] value.
 */
internal fun String.toRequestMethod(): Request.Method {
    // Matching ignores case; any other method, such as PUT, maps to Unknown, which build rejects.
    return when (this.uppercase()) {
        "GET" -> Request.Method.Get
        "HEAD" -> Request.Method.Head
        "POST" -> Request.Method.Post
        else -> Request.Method.Unknown
    }
}

/**
 * Converts an [HttpUrl] to a [String] without any query parameters.
 */
internal fun HttpUrl.toStringNoParameters(): String {
    return if (querySize > 0) {
        newBuilder()
            .apply {
                queryParameterNames.forEach { name ->
                    removeAllQueryParameters(name)
                }
            }
            .build()
            .toString()
    } else {
        toString()
    }
}
