/*
 * Unwraps a Response.Body into the OkHttp ResponseBody that a BodyImpl holds.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Response
import okhttp3.ResponseBody

internal fun Response.Body.toOkHttpResponseBody(): ResponseBody {
    if (this !is ResponseImpl.BodyImpl) {
        TODO("Response must be an instance created by Response.Builder")
    }
    return okHttpResponseBody
}
