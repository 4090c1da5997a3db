package com.sytenix.httpcore.internal

import com.sytenix.httpcore.ArcGISHttpClient
import java.io.Closeable

/**
 * Http Client interface to be implemented by the underlying client ArcGISHttpClient uses for http
 * requests.
 */
public interface HttpClient : Closeable {
    /**
     * Executes the [request] and returns its outcome as a [Result].
     */
    public suspend fun execute(request: HttpClientRequest): Result<HttpClientResponse>

    /**
     * Retrieves the [ArcGISHttpClient.Cache] for the HttpClient.
     */
    public val cache: ArcGISHttpClient.Cache
}
