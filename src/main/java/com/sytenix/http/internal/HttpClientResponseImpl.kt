/*
 * Wraps an OkHttp Response together with the request that produced it. Code and message are read
 * straight through, while the body and headers are converted lazily and built once on first
 * access. Closing the wrapper closes the OkHttp response.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Request
import com.sytenix.httpcore.internal.HttpClientRequest
import com.sytenix.httpcore.internal.HttpClientResponse
import com.sytenix.httpcore.internal.HttpClientResponseBody

import java.io.Closeable

import okhttp3.Response

internal class HttpClientResponseImpl(
    override val request: HttpClientRequest,
    private val okHttpResponse: Response,
) : HttpClientResponse, Closeable {

    override val body: HttpClientResponseBody? by lazy {
        okHttpResponse.body?.let { HttpClientResponseBodyImpl(it) }
    }

    override val code: Int
        get() = okHttpResponse.code

    /**
     * Keeps header order and repeated names, with one Header for each name and value pair.
     */
    override val headers: List<Request.Header> by lazy {
        okHttpResponse.headers.map {
            Request.Header(it.first, it.second)
        }
    }

    override val eTag: String
        get() = okHttpResponse.header("ETag") ?: ""

    override val message: String
        get() = okHttpResponse.message

    override fun close() {
        okHttpResponse.close()
    }
}
