/*
 * Adapts an OkHttp response to the library's Response type, reading host, ETag, code, headers,
 * message, body and content type on first access and caching each value. BodyImpl forwards every
 * read to the wrapped OkHttp ResponseBody. The two builders work the other way: Body.BuilderImpl
 * wraps an InputStream in a RealResponseBody, and BuilderImpl assembles an okhttp3.Response around
 * the converted Request and that body. A built Response is therefore handled the same way as one
 * received from the network.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Request
import com.sytenix.httpcore.Response
import okhttp3.Protocol
import okhttp3.ResponseBody
import okhttp3.internal.http.RealResponseBody
import java.io.Closeable
import java.io.InputStream
import okio.Buffer
import okio.BufferedSource
import okio.buffer
import okio.source

internal class ResponseImpl internal constructor(
    internal val okHttpResponse: okhttp3.Response
) : Response(), Closeable {

    /**
     * Taken from the request attached to the OkHttp response, not from any response header.
     */
    internal override val host: String by lazy { okHttpResponse.request.url.host }

    internal override val eTag: String by lazy {
        // Header names match case-insensitively and the first match wins; a missing ETag yields an
        // empty string rather than null.
        okHttpResponse.headers.find { it.first.equals("etag", ignoreCase = true) }?.second ?: ""
    }

    override val code: Int by lazy { okHttpResponse.code }

    override val headers: List<Request.Header> by lazy {
        // Each (name, value) pair becomes one header, keeping OkHttp's order and any repeated
        // names.
        okHttpResponse.headers.map { Request.Header(name = it.first, value = it.second) }
    }

    internal override val message: String by lazy { okHttpResponse.message }

    override val body: Body? by lazy {
        // Null when OkHttp has no body; otherwise one BodyImpl is created and reused, so every
        // reader of this property shares the same stream.
        okHttpResponse.body?.run { BodyImpl(okHttpResponseBody = this) }
    }

    /**
     * Empty both when there is no body and when the body has no media type; a media type keeps its
     * parameters, e.g. "text/plain; charset=utf-8".
     */
    internal override val contentType: String by lazy { body?.contentType() ?: "" }

    override fun close() {
        okHttpResponse.close()
    }

    internal class BodyImpl internal constructor(
        internal val okHttpResponseBody: ResponseBody
    ) : Body(), Closeable {

        override fun contentLength(): Long? {
            // OkHttp reports an unknown length as -1, and that value is passed through rather than
            // mapped to null.
            return okHttpResponseBody.contentLength()
        }

        /**
         * Returns an [InputStream] for reading the bytes of this Response.
         *
         * This [InputStream] will be closed along with [BodyImpl] as [BodyImpl] is [Closeable]
         */
        override fun byteStream(): InputStream = okHttpResponseBody.byteStream()

        override fun bytes(): ByteArray {
            // Reads the whole stream and closes the body, so this, string() and byteStream() share
            // a single one-time read.
            return okHttpResponseBody.bytes()
        }

        override fun close() {
            okHttpResponseBody.close()
        }

        override fun contentType(): String {
            return okHttpResponseBody.contentType()?.toString() ?: ""
        }

        override fun peek(): InputStream {
            // Reads ahead through an okio peek source, so bytes read here are still returned later
            // by byteStream(), bytes() or string().
            return okHttpResponseBody.source().peek().inputStream()
        }

        internal override fun source(): BufferedSource {
            // This is the same source that byteStream() reads, so consuming either one advances
            // both.
            return okHttpResponseBody.source()
        }

        override fun string(): String {
            return okHttpResponseBody.string()
        }

        internal class BuilderImpl internal constructor() : Body.Builder() {

            private var contentType: String? = null
            private var data: InputStream? = null
            private var contentLength: Long? = null

            override fun contentType(contentType: String): Builder {
                this.contentType = contentType
                return this
            }

            override fun data(data: InputStream, contentLength: Long): Builder {
                this.data = data
                this.contentLength = contentLength
                return this
            }

            override fun build(): Body {
                val contentType = contentType
                // -1 marks an unknown length, following the OkHttp convention.
                val contentLength = contentLength ?: -1L
                // Without data the body is an empty Buffer that reads as zero bytes; with data,
                // the stream is wrapped and closing the body closes it.
                val source = data?.let { it.source().buffer() } ?: Buffer()
                val realResponseBody = RealResponseBody(contentType, contentLength, source)
                return BodyImpl(okHttpResponseBody = realResponseBody)
            }
        }
    }

    internal class BuilderImpl internal constructor() : Response.Builder() {

        private var request: Request? = null
        /**
         * Used when code() is never called.
         */
        private var code: Int = HTTP_STATUS_CODE_SUCCESS
        /**
         * Headers are appended in call order and duplicates are kept.
         */
        private val headers: MutableList<Request.Header> = mutableListOf()
        private var body: Body? = null

        override fun request(request: Request): Builder {
            this.request = request
            return this
        }

        override fun addHeader(name: String, value: String): Builder {
            headers.add(Request.Header(name, value))
            return this
        }

        override fun addHeader(header: Request.Header): Builder {
            headers.add(header)
            return this
        }

        override fun code(code: Int): Builder {
            this.code = code
            return this
        }

        override fun body(body: Body): Builder {
            this.body = body
            return this
        }

        override fun build(): Response {
            val okHttpResponseBuilder = okhttp3.Response.Builder()
            // Building without a request throws IllegalStateException with this message.
            checkNotNull(request) { "Request must not be null" }.run {
                okHttpResponseBuilder.request(toOkHttpRequest())
            }
            // OkHttp's builder rejects a response that has no protocol or message, so fixed values
            // are supplied.
            okHttpResponseBuilder.protocol(Protocol.HTTP_2)
            okHttpResponseBuilder.message("")
            okHttpResponseBuilder.code(code)
            headers.forEach { header ->
                okHttpResponseBuilder.addHeader(header.name, header.value)
            }
            // Optional; the body must come from Body.BuilderImpl so it can be unwrapped to an
            // OkHttp ResponseBody.
            body?.let {
                okHttpResponseBuilder.body(it.toOkHttpResponseBody())
            }
            return ResponseImpl(okHttpResponse = okHttpResponseBuilder.build())
        }
    }
}
