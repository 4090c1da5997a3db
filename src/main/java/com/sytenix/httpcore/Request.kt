package com.sytenix.httpcore

import com.sytenix.http.internal.RequestImpl

/**
 * An HTTP request as an [Interceptor] sees it: its URL without query, its parameters, headers,
 * method and file parts. A changed copy is made with [newBuilder].
 */
public abstract class Request {
    public abstract val url: String

    public abstract val parameters: List<Parameter>

    public abstract val headers: List<Header>

    public abstract val method: Method

    internal abstract val fileParts: List<FilePart>

    public abstract fun newBuilder(): Builder

    /**
     * A request parameter, sent in the query of a GET or HEAD request and in the form body of a POST.
     */
    public data class Parameter(public val name: String, public val value: String)

    /**
     * An HTTP header.
     */
    public data class Header(public val name: String, public val value: String)

    /**
     * The HTTP method of a request.
     */
    public sealed class Method {
        public object Get : Method()

        public object Head : Method()

        public object Post : Method()

        public object Unknown : Method()
    }

    /**
     * Builds a [Request].
     */
    public abstract class Builder {
        public abstract fun url(url: String): Builder

        public abstract fun addHeader(name: String, value: String): Builder

        public abstract fun addHeader(header: Header): Builder

        public abstract fun addHeaders(headers: Iterable<Header>): Builder

        public abstract fun setHeader(name: String, value: String): Builder

        public abstract fun removeHeader(name: String): Builder

        public abstract fun addParameter(name: String, value: String): Builder

        public abstract fun addParameter(parameter: Parameter): Builder

        public abstract fun addParameters(parameters: Iterable<Parameter>): Builder

        public abstract fun removeParameter(name: String): Builder

        public abstract fun head(): Builder

        public abstract fun post(): Builder

        public abstract fun post(rawData: ByteArray, contentType: String): Builder

        public abstract fun post(name: String, filename: String, data: ByteArray, contentType: String?): Builder

        public abstract fun build(): Request
    }

    public companion object {
        public fun builder(): Builder = RequestImpl.Builder()
    }
}

/**
 * The request as the client sends it: its method decides the operation (a POST with file parts is a multipart
 * POST, one with a raw body a raw POST).
 */
internal fun Request.toBaseRequest(
    progressListener: ((totalBytes: Long, completedBytes: Long) -> Unit)? = null
): BaseRequest {
    val request = this
    val rawBody = (request as? RequestImpl)?.okHttpRequest?.body
        ?.takeIf { it !is okhttp3.FormBody && it !is okhttp3.MultipartBody }
    return object : BaseRequest() {
        override val url: String = request.url
        override val headers: MutableList<Request.Header> = request.headers.toMutableList()
        override val parameters: MutableList<Request.Parameter> = request.parameters.toMutableList()
        override val fileParts: List<FilePart> = request.fileParts
        override val httpOperation: HttpOperation = when (request.method) {
            Request.Method.Head -> HttpOperation.Head
            Request.Method.Post -> when {
                request.fileParts.isNotEmpty() -> HttpOperation.MultipartPost
                rawBody != null -> HttpOperation.RawPost
                else -> HttpOperation.Post
            }
            else -> HttpOperation.Get
        }
        override val contentType: String = rawBody?.contentType()?.toString() ?: ""
        override val rawData: ByteArray? = rawBody?.let { body ->
            okio.Buffer().also { body.writeTo(it) }.readByteArray()
        }
        override val progressListener = progressListener
    }
}
