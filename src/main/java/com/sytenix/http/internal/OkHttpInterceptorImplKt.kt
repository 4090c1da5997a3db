/*
 * Unwraps a public response by returning the OkHttp response that a ResponseImpl already holds, so
 * nothing is rebuilt.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Response
import okhttp3.Response as OkHttpResponse

internal fun Response.toOkHttpResponse(): OkHttpResponse {
    // Only conversion from ResponseImpl is supported.
    when (this) {
        is ResponseImpl -> return okHttpResponse
        else -> TODO("Conversion from public Response object currently only supported for ResponseImpl")
    }
}
