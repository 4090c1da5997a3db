@file:JvmName("NetworkAuthenticationInterceptorKt")

package com.sytenix.http.internal.ntlm

import okhttp3.Response
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * Constant value for "Authorization" header
 */
internal const val AUTHORIZATION_HEADER = "Authorization"

/**
 * Returns true if the [Response.code] is equals to [HTTP_UNAUTHORIZED]
 */
internal fun Response.isAuthenticationError(): Boolean = code == HTTP_UNAUTHORIZED
