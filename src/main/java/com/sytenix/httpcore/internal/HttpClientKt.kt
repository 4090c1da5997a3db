package com.sytenix.httpcore.internal

import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.Request
import com.sytenix.httpcore.Response
import com.sytenix.httpcore.Url
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.io.Closeable
import java.io.InputStream
import okio.BufferedSource

internal fun String.asHttpsIfArcGISorArcGISOnline(): String {
  // Strings that cannot be parsed as a URL are returned unchanged.
  val uri = this.toHttpUrlOrNull() ?: return this

  return when {
    // Leave the scheme as is, if it's already https.
    uri.isHttps -> this

    // Only changing a http to https for arcgis.com and arcgisonline.com and all their subdomains.
    uri.isArcGISorArcGISOnlineOrSubdomain() -> toHttps()

    // Leave the url as is.
    else -> this
  }
}

private fun HttpUrl.isArcGISorArcGISOnlineOrSubdomain(): Boolean {
  // Compares only the last two dot-separated labels after lowercasing, so "Services.ArcGIS.com"
  // matches while "myarcgis.com" and "arcgis.com.example.org" do not.
  val lastTwoParts = host.lowercase().split('.').takeLast(2)
  return lastTwoParts == listOf("arcgis", "com") || lastTwoParts == listOf("arcgisonline", "com")
}

private fun String.toHttps() = replaceFirst("http://", "https://", ignoreCase = true)

/**
 * Converts this [HttpClientResponse] instance to a public API response type
 * that extends [Response] and implements [Closeable].
 *
 * The converted response provides access to response details like headers,
 * status code, and body, while ensuring proper resource cleanup by delegating
 * [Closeable.close] calls to the original response.
 *
 * @param request The request used to generate this response, used to derive response values.
 */
internal fun HttpClientResponse.convertToPublic(request: BaseRequest): Response =
  object : Response(), Closeable {

    // Taken from the request URL, not from anything the response carries.
    override val host: String by lazy { Url(request.url).host }

    override val eTag: String by lazy { this@convertToPublic.eTag }

    override val code: Int by lazy { this@convertToPublic.code }

    override val headers: List<Request.Header> by lazy { this@convertToPublic.headers }

    override val message: String? by lazy { this@convertToPublic.message }

    // Wrapped once on first access; null when the response has no body. Closing the wrapper closes
    // the underlying body.
    override val body: Response.Body? by lazy {
      this@convertToPublic.body?.let { httpClientResponseBody ->
        object : Response.Body(), Closeable by httpClientResponseBody {

          override fun byteStream(): InputStream = httpClientResponseBody.byteStream()

          override fun bytes(): ByteArray = httpClientResponseBody.bytes()

          // Any negative length is reported as null, so callers only see null or a non-negative
          // count.
          override fun contentLength(): Long? = httpClientResponseBody.contentLength().let {
            if (it < 0) null else it
          }

          override fun contentType(): String = httpClientResponseBody.contentType()

          override fun peek(): InputStream = httpClientResponseBody.peek()

          override fun source(): BufferedSource = httpClientResponseBody.source()

          override fun string(): String = httpClientResponseBody.string()
        }
      }
    }

    override val contentType: String
      get() = body?.contentType() ?: ""

    // Closes the wrapped response itself, not only its body.
    override fun close() {
      this@convertToPublic.close()
    }
  }
