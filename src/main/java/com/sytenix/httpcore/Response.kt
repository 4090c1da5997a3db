package com.sytenix.httpcore

import java.io.Closeable
import java.io.InputStream
import okio.BufferedSource

/**
 * An HTTP response as an [Interceptor] sees it: status code, headers and body.
 */
public abstract class Response : Closeable {
    internal abstract val host: String

    internal abstract val eTag: String

    public abstract val code: Int

    public abstract val headers: List<Request.Header>

    internal abstract val message: String?

    public abstract val body: Body?

    internal abstract val contentType: String

    /**
     * The body of a response. It is read once, by [byteStream], [bytes] or [string]; [peek] reads
     * ahead without consuming it.
     */
    public abstract class Body {
        /** The length in bytes, or null when it is not known. */
        public abstract fun contentLength(): Long?

        public abstract fun contentType(): String

        public abstract fun byteStream(): InputStream

        public abstract fun bytes(): ByteArray

        public abstract fun string(): String

        public abstract fun peek(): InputStream

        internal abstract fun source(): BufferedSource

        /**
         * Builds a [Body] from a stream.
         */
        public abstract class Builder {
            public abstract fun contentType(contentType: String): Builder

            public abstract fun data(data: InputStream, contentLength: Long): Builder

            public abstract fun build(): Body
        }
    }

    /**
     * Builds a [Response] to a [Request], for an [Interceptor] that answers a request itself.
     */
    public abstract class Builder {
        public abstract fun request(request: Request): Builder

        public abstract fun code(code: Int): Builder

        public abstract fun addHeader(name: String, value: String): Builder

        public abstract fun addHeader(header: Request.Header): Builder

        public abstract fun body(body: Body): Builder

        public abstract fun build(): Response
    }
}
