/*
 * Exposes a wrapped OkHttp request through the public Request API and builds new ones. The getters
 * derive the URL without its query, the parameters, the headers and the method lazily from the
 * OkHttp request. The Builder starts from an existing RequestImpl or from an empty GET. Headers go
 * straight into an OkHttp builder, while the URL, method, parameters, body and file parts are kept
 * in their own fields. Only build() decides where the parameters end up, so a URL must be set
 * before it is called.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.Request
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request as OkHttpRequest

/**
 * Implements [Request] using an OkHttp [Request].
 */
class RequestImpl internal constructor(
    internal val okHttpRequest: OkHttpRequest,
    internal override val fileParts: List<FilePart> = emptyList(),
) : Request() {

    override val url: String by lazy {
        okHttpRequest.url.toStringNoParameters()
    }

    /**
     * For a FormBody the fields are read in body order; any other body, or none, falls back to the
     * URL query.
     */
    override val parameters: List<Request.Parameter> by lazy {
        when (val requestBody = okHttpRequest.body) {
            is FormBody -> {
                (0 until requestBody.size).map { i ->
                    Request.Parameter(
                        requestBody.name(i),
                        requestBody.value(i)
                    )
                }
            }
            else -> {
                // queryParameterNames is a set, so a repeated name gives one entry with its first
                // value, and a name without a value gives "".
                okHttpRequest.url.queryParameterNames.map { name ->
                    Request.Parameter(
                        name,
                        okHttpRequest.url.queryParameter(name).orEmpty()
                    )
                }
            }
        }
    }

    /**
     * Each name/value pair becomes its own entry, so repeated header names stay separate.
     */
    override val headers: List<Request.Header> by lazy {
        okHttpRequest.headers.map { header -> Request.Header(header.first, header.second) }
    }

    /**
     * Matching is case-insensitive, and any verb other than GET, HEAD or POST becomes Unknown,
     * which build() rejects.
     */
    override val method: Request.Method by lazy {
        okHttpRequest.method.toRequestMethod()
    }

    override fun newBuilder(): Request.Builder {
        return Builder(this)
    }

    class Builder(private val request: RequestImpl? = null) : Request.Builder() {

        /**
         * Copying the old request's builder keeps its headers; its URL and body are overwritten in
         * build().
         */
        private val okHttpRequestBuilder = request?.okHttpRequest?.newBuilder() ?: OkHttpRequest.Builder()

        /**
         * Starts without a query, because the old query values are carried in parameters and are
         * re-added at build, so they are not duplicated.
         */
        private var url: String? = request?.url

        private var method: Request.Method = request?.method ?: Request.Method.Get

        private val parameters = request?.parameters?.toMutableList() ?: mutableListOf()

        private var postRequestBody: RequestBody? = request?.okHttpRequest?.body

        private val fileParts: MutableList<FilePart> = request?.fileParts?.toMutableList() ?: mutableListOf()

        override fun addHeader(name: String, value: String): Request.Builder {
            okHttpRequestBuilder.addHeader(name, value)
            return this
        }

        override fun addParameter(name: String, value: String): Request.Builder {
            parameters.add(Request.Parameter(name, value))
            return this
        }

        override fun head(): Request.Builder {
            method = Request.Method.Head
            okHttpRequestBuilder.head()
            return this
        }

        /**
         * Replaces any earlier file part and body with a single multipart form part; a null
         * contentType gives the part no media type.
         */
        override fun post(name: String, filename: String, data: ByteArray, contentType: String?): Request.Builder {
            method = Request.Method.Post
            fileParts.clear()
            fileParts.add(FilePart(name, contentType, filename, data))
            postRequestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(name, filename, data.toRequestBody(contentType?.toMediaType()))
                .build()

            return this
        }

        override fun post(rawData: ByteArray, contentType: String): Request.Builder {
            method = Request.Method.Post
            postRequestBody = rawData.toRequestBody(contentType.toMediaType())
            return this
        }

        override fun removeHeader(name: String): Request.Builder {
            okHttpRequestBuilder.removeHeader(name)
            return this
        }

        /**
         * Removes every parameter with that name; nothing happens when none match.
         */
        override fun removeParameter(name: String): Request.Builder {
            parameters.removeAll(
                parameters
                    .asSequence()
                    .filter { parameter -> parameter.name == name }
                    .toList()
            )

            return this
        }

        /**
         * Replaces all existing values for the name, unlike addHeader, which appends.
         */
        override fun setHeader(name: String, value: String): Request.Builder {
            okHttpRequestBuilder.header(name, value)
            return this
        }

        override fun url(url: String): Request.Builder {
            this.url = url
            return this
        }

        /**
         * Only switches the method; build() later picks a body from the parameters or the stored
         * body, and throws if it has neither.
         */
        override fun post(): Request.Builder {
            method = Request.Method.Post
            return this
        }

        override fun build(): Request {
            // Null or empty URLs are rejected here; a malformed URL fails later in OkHttp's URL
            // parsing.
            if (url.isNullOrEmpty()) throw IllegalStateException("URL must not be empty.")
            okHttpRequestBuilder.url(url!!)

            if (method == Request.Method.Unknown) {
                throw IllegalStateException("Request method must not be Unknown.")
            } else if (method == Request.Method.Get) {
                // The size check counts the UTF-8 bytes of the full URL. Past
                // MAX_BYTE_LENGTH_URL_GET, the parameters move into a form body and the request is
                // sent as a POST to the bare URL set above.
                val requestUrlWithParameters = url!!.toUrlWithQueryParameters(parameters)
                // don't permit requests with too many query parameters
                if (requestUrlWithParameters.toString().toByteArray().size > MAX_BYTE_LENGTH_URL_GET) {
                    post(parameters)
                    postRequestBody?.let { body ->
                        okHttpRequestBuilder.post(body)
                    } ?: run {
                        throw IllegalStateException("Request body for POST request not defined")
                    }
                } else {
                    okHttpRequestBuilder.url(requestUrlWithParameters)
                }
            } else if (method == Request.Method.Head) {
                // HEAD always keeps its parameters in the query string, with no size check.
                val requestUrlWithParameters = url!!.toUrlWithQueryParameters(parameters)
                okHttpRequestBuilder.url(requestUrlWithParameters)
            } else if (method == Request.Method.Post) {
                // if we already have a body that is not a FormBody, or no parameters are present, just add the body
                // and keep any parameters in the query string; otherwise create a FormBody with the parameters present.
                if ((postRequestBody == null || postRequestBody is FormBody) && parameters.isNotEmpty()) {
                    post(parameters)
                    okHttpRequestBuilder.post(postRequestBody as FormBody)
                } else if (postRequestBody is MultipartBody) {
                    okHttpRequestBuilder.url(url!!.toUrlWithQueryParameters(parameters))
                    okHttpRequestBuilder.post(postRequestBody as MultipartBody)
                } else {
                    okHttpRequestBuilder.url(url!!.toUrlWithQueryParameters(parameters))
                    postRequestBody?.run {
                        okHttpRequestBuilder.post(this)
                    } ?: throw IllegalStateException("Request body for POST request not defined")
                }
            }

            // File parts are passed on so the multipart data stays readable from the built
            // request.
            return RequestImpl(okHttpRequestBuilder.build(), fileParts)
        }

        override fun addHeaders(headers: Iterable<Request.Header>): Request.Builder {
            headers.forEach { addHeader(it) }
            return this
        }

        override fun addParameters(parameters: Iterable<Request.Parameter>): Request.Builder {
            this.parameters.addAll(parameters)
            return this
        }

        override fun addParameter(parameter: Request.Parameter): Request.Builder {
            parameters.add(parameter)
            return this
        }

        override fun addHeader(header: Request.Header): Request.Builder {
            okHttpRequestBuilder.addHeader(header.name, header.value)
            return this
        }

        /**
         * OkHttp appends the parameters, percent-encoded, after any query already present in the
         * string.
         */
        private fun String.toUrlWithQueryParameters(queryParameters: Iterable<Request.Parameter>): HttpUrl =
            toHttpUrl()
                .newBuilder()
                .apply {
                    queryParameters.forEach { addQueryParameter(it.name, it.value) }
                }
                .build()

        /**
         * Turns the request into a POST whose form body holds formParams in their given order,
         * replacing any previous body.
         */
        private fun post(formParams: Iterable<Request.Parameter>): Builder {
            method = Request.Method.Post
            val formBodyBuilder = FormBody.Builder()
            formParams.forEach { formBodyBuilder.add(it.name, it.value) }
            postRequestBody = formBodyBuilder.build()
            return this
        }
    }
}
