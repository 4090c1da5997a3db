/*
 * Exposes an OkHttp response body through the HttpClientResponseBody interface by passing each
 * call straight to it, so OkHttp's one-shot rules apply: bytes, string and byteStream consume the
 * body, while peek reads ahead through a peek source without consuming it.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.internal.HttpClientResponseBody

import okhttp3.ResponseBody

import java.io.Closeable
import java.io.InputStream

import okio.BufferedSource

internal class HttpClientResponseBodyImpl(private val body: ResponseBody): HttpClientResponseBody, Closeable {
    override fun byteStream(): InputStream {
        return body.byteStream()
    }

    override fun bytes(): ByteArray {
        return body.bytes()
    }

    override fun close() {
        body.close()
    }

    /**
     * Returns -1 when the length is unknown, as OkHttp reports it.
     */
    override fun contentLength(): Long {
        return body.contentLength()
    }

    override fun contentType(): String {
        // A missing media type gives an empty string.
        return body.contentType()?.toString() ?: ""
    }

    override fun peek(): InputStream {
        return body.source().peek().inputStream()
    }

    override fun source(): BufferedSource {
        return body.source()
    }

    override fun string(): String {
        return body.string()
    }
}
