package com.sytenix.http.internal

import com.sytenix.httpcore.Chain
import com.sytenix.httpcore.Request
import com.sytenix.httpcore.Response
import okhttp3.Interceptor

/**
 * Exposes an OkHttp interceptor chain as an ArcGIS [Chain].
 */
class ChainImpl(
    private val okHttpChain: Interceptor.Chain
) : Chain {
    /**
     * Retrieve the request for the current chain.
     * Returns: Request
     */
    override fun request(): Request {
        return okHttpChain.request().convertToPublic()
    }

    /**
     * Proceeds to the next interceptor in the chain.
     */
    override fun proceed(request: Request): Response {
        // The public request is turned back into an OkHttp request for the rest of the chain, and
        // the result is wrapped again before it is returned.
        return okHttpChain.proceed(request.toOkHttpRequest()).convertToPublic()
    }
}
