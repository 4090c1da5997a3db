package com.sytenix.httpcore.internal

import java.io.Closeable
import java.io.InputStream
import okio.BufferedSource

/**
 * The body of an [HttpClientResponse]: read once, or peeked without being consumed.
 */
public interface HttpClientResponseBody : Closeable {
    /** The length in bytes, or -1 when it is not known. */
    public fun contentLength(): Long

    public fun contentType(): String

    public fun byteStream(): InputStream

    public fun bytes(): ByteArray

    public fun string(): String

    public fun peek(): InputStream

    public fun source(): BufferedSource
}
