/*
 * Adapts a user interceptor to OkHttp. Each OkHttp call wraps the chain in ChainImpl and runs the
 * user code. Any Throwable is rethrown through toIOException, and the result is unwrapped back
 * into an OkHttp response.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Interceptor
import com.sytenix.internal.javaextensions.toIOException
import okhttp3.Interceptor as OkHttpInterceptor
import okhttp3.Response as OkHttpResponse

/**
 * Implements the OkHttp [OkHttpInterceptor] by delegating to a user [Interceptor].
 */
class OkHttpInterceptorImpl(
    private val userInterceptor: Interceptor
) : OkHttpInterceptor {
    override fun intercept(chain: OkHttpInterceptor.Chain): OkHttpResponse {
        val response = try {
            userInterceptor.intercept(ChainImpl(chain))
        } catch (t: Throwable) {
            throw t.toIOException()
        }
        return response.toOkHttpResponse()
    }
}
