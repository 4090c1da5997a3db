package com.sytenix.httpcore.internal

import com.sytenix.httpcore.Request
import java.io.Closeable

/**
 * The response an [HttpClient] gives to an [HttpClientRequest]; closing it closes its body.
 */
public interface HttpClientResponse : Closeable {
    public val request: HttpClientRequest

    public val code: Int

    public val message: String

    public val headers: List<Request.Header>

    /** The ETag header, or an empty string when there is none. */
    public val eTag: String

    public val body: HttpClientResponseBody?
}
