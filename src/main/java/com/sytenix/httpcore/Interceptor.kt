package com.sytenix.httpcore

/**
 * Sees each request the [ArcGISHttpClient] sends, and may change it or answer it, through [Chain].
 */
public fun interface Interceptor {
    public fun intercept(chain: Chain): Response
}
