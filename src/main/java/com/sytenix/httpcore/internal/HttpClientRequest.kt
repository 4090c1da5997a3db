package com.sytenix.httpcore.internal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request

/**
 * Represents an internal data wrapper for fields used to make http requests in
 * supporting HTTP clients.
 */
public class HttpClientRequest private constructor(builder: Builder) {

  /**
   * Builder for [HttpClientRequest].
   *
   * @property url the String representation of the [java.net.URL] to use for this request.
   */
  public data class Builder(private val url: String) {

    /**
     * The scheme upgrade happens once, when the builder is created, and every request it builds
     * uses this value.
     */
    internal val safeUrl: String = url.asHttpsIfArcGISorArcGISOnline()

    internal var userAgent: String? = null

    internal var parameters: List<Request.Parameter> = listOf()

    /**
     * Mutable because headers() appends to it. Repeated calls accumulate, whereas parameters()
     * replaces the whole list.
     */
    internal var headers: MutableList<Request.Header> = mutableListOf()

    internal var httpOperation: HttpOperation = HttpOperation.Get

    internal var contentType: String = ""

    internal var rawData: ByteArray? = null

    /**
     * fileParts() copies the iterable with toList, so later changes to the caller's source are not
     * seen here.
     */
    internal var fileParts: List<FilePart> = listOf()

    /**
     * Sets the request [parameters].
     * Default value is an empty list.
     *
     * @param parameters the parameters to set in the request.
     * @return the [Builder] instance.
     */
    public fun parameters(parameters: List<Request.Parameter>): Builder =
      apply { this.parameters = parameters }

    /**
     * Sets the request [headers].
     * Default value is an empty list.
     *
     * @param headers the headers to set in the request.
     * @return the [Builder] instance.
     */
    public fun headers(headers: List<Request.Header>): Builder =
      apply { this.headers.addAll(headers) }

    /**
     * Sets the request [userAgent].
     * Default value is null.
     *
     * @param userAgent the value of the User-Agent header, or null to leave the headers unchanged
     * @return the [Builder] instance.
     */
    public fun userAgent(userAgent: String?): Builder = apply { this.userAgent = userAgent }

    /**
     * Sets the [HttpOperation] type for the request.
     * Default value is [HttpOperation.Get].
     *
     * @param httpOperation the [HttpOperation] to use
     * @return the [Builder] instance
     */
    internal fun httpOperation(httpOperation: HttpOperation): Builder =
      apply { this.httpOperation = httpOperation }

    /**
     * Sets the request [contentType]. Default value is "".
     *
     * @param contentType the media type of the request body
     * @return the [Builder] instance
     */
    public fun contentType(contentType: String): Builder = apply { this.contentType = contentType }

    /**
     * Sets the request [rawData].
     * Default value is null.
     *
     * @param rawData the bytes to use as the body of the request
     * @return the [Builder] instance
     */
    public fun rawData(rawData: ByteArray?): Builder = apply { this.rawData = rawData }

    /**
     * Sets the request [fileParts].
     *
     * @param fileParts the list of file objects to use as the body of the request
     * @return the [Builder] instance
     */
    internal fun fileParts(fileParts: Iterable<FilePart>): Builder =
      apply { this.fileParts = fileParts.toList() }

    /**
     * Builds an [HttpClientRequest] instance.
     *
     * @return the [HttpClientRequest] instance
     */
    public fun build(): HttpClientRequest {

      if (userAgent != null) {
        // Drops every existing User-Agent header whatever its case, then appends one, so the
        // request carries exactly one. Calling build again still leaves a single one. A null
        // userAgent leaves the headers untouched.
        headers = (headers.filterNot { it.name.lowercase() == "user-agent" } + Request.Header("User-Agent", userAgent.toString())).toMutableList()
      }

      return HttpClientRequest(this)
    }
  }

  /**
   * The URL string.
   */
  public val url: String = builder.safeUrl

  /**
   * The request parameters.
   * Default value is an empty list.
   */
  public val parameters: List<Request.Parameter> = builder.parameters

  /**
   * The request headers.
   * Default value is an empty list.
   */
  public val headers: List<Request.Header> = builder.headers

  /**
   * The [HttpOperation] for the request.
   * Default value is [HttpOperation.Get].
   */
  internal val httpOperation: HttpOperation = builder.httpOperation

  /**
   * The request ContentType.
   * Default value is "".
   */
  public val contentType: String = builder.contentType

  /**
   * The request body data.
   */
  public val rawData: ByteArray? = builder.rawData

  /**
   * The request files.
   */
  internal val fileParts: List<FilePart> = builder.fileParts
}
