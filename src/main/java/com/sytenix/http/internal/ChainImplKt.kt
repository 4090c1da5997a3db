/*
 * Wraps OkHttp requests and responses in the httpcore Request and Response types, using
 * RequestImpl and ResponseImpl respectively.
 */
@file:JvmName("ChainImplKt")

package com.sytenix.http.internal

import com.sytenix.httpcore.Request
import com.sytenix.httpcore.Response
import okhttp3.Request as OkHttpRequest
import okhttp3.Response as OkHttpResponse

internal fun OkHttpRequest.convertToPublic(): Request = RequestImpl(this)

internal fun OkHttpResponse.convertToPublic(): Response = ResponseImpl(this)
