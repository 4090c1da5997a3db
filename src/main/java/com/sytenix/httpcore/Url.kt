package com.sytenix.httpcore

import com.sytenix.http.internal.isAuthenticationSchemeSupported
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import java.net.HttpURLConnection

/**
 * A URL string and the parts of it the SDK reads.
 */
internal class Url(internal val url: String) {
    /** The host name, or an empty string when [url] is no HTTP URL. */
    val host: String
        get() = url.toHttpUrlOrNull()?.host ?: ""
}

/**
 * Whether the server at this URL is secured on the network level: it answers an anonymous request
 * with a challenge of a network authentication scheme (Basic or NTLM). An unreachable server is
 * not known to be secured.
 */
internal suspend fun Url.isNetworkSecured(): Boolean = withContext(Dispatchers.IO) {
    val httpUrl = url.toHttpUrlOrNull() ?: return@withContext false
    runCatching {
        OkHttpClient().newCall(okhttp3.Request.Builder().url(httpUrl).head().build()).execute().use {
            it.code == HttpURLConnection.HTTP_UNAUTHORIZED && it.isAuthenticationSchemeSupported()
        }
    }.getOrDefault(false)
}
