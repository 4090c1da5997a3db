/*
 * Turns core HTTP requests into OkHttp requests and reports finished file downloads back to the
 * core request. toOkHttp picks a builder from the request's operation: raw, multipart and form
 * POST each have a helper, HEAD is built inline, and any other operation becomes a GET with the
 * parameters in the query string. Every builder copies the URL and headers the same way.
 * handleFileDownload streams a response body into a temporary file, moves it to the requested
 * path, and reports the outcome through exactly one handleResponseWithResponse call.
 */
@file:JvmName("ExtensionsKt")

package com.sytenix.http.internal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Response
import com.sytenix.httpcore.downloadToFile
import com.sytenix.httpcore.internal.HttpClientRequest
import com.sytenix.internal.jni.CoreFileRequest
import com.sytenix.internal.jni.CoreHTTPOperation
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request as OkHttpRequest
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException

internal const val HTTP_STATUS_CODE_SUCCESS = 200

internal const val HTTP_STATUS_CODE_FAILED_RECOVERABLE = 0

/**
 * Passed as the status code when handleFileDownload catches any throwable.
 */
internal const val HTTP_STATUS_CODE_FAILED_NONRECOVERABLE = -1

internal const val HTTP_NO_ETAG = ""

/**
 * The maximum size in bytes that a URL can be for a GET request.
 */
internal const val MAX_BYTE_LENGTH_URL_GET = 2047

/**
 * Converts the [CoreHTTPOperation] enum to the [HttpOperation] enum.
 */
internal fun CoreHTTPOperation.convertToPublic(): HttpOperation =
    when (this) {
        CoreHTTPOperation.GET -> HttpOperation.Get
        CoreHTTPOperation.POST -> HttpOperation.Post
        CoreHTTPOperation.RAWPOST -> HttpOperation.RawPost
        CoreHTTPOperation.MULTIPARTPOST -> HttpOperation.MultipartPost
        else -> TODO("CoreHTTPOperation enum not implemented")
    }

/**
 * Plain parameters become text form-data parts, and each file part carries its filename and bytes.
 * A null or unparseable content type gives that part a body with no media type.
 */
private fun HttpClientRequest.createMultipartPost(): OkHttpRequest {
    val multipartBuilder = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
    parameters.forEach { multipartBuilder.addFormDataPart(name = it.name, value = it.value) }
    fileParts.forEach {
        multipartBuilder.addFormDataPart(
            name = it.name,
            filename = it.filename,
            body = it.data.toRequestBody(it.contentType?.toMediaTypeOrNull()),
        )
    }
    val okHttpRequest = OkHttpRequest.Builder()
    okHttpRequest.url(url)
    headers.forEach { okHttpRequest.addHeader(it.name, it.value) }
    okHttpRequest.post(multipartBuilder.build())
    return okHttpRequest.build()
}

/**
 * Parameters are URL-encoded into the body rather than the URL; the long-GET fallback in toOkHttp
 * reuses this, so its parameters leave the query string.
 */
private fun HttpClientRequest.createPost(): OkHttpRequest {
    val formBuilder = FormBody.Builder()
    parameters.forEach { formBuilder.add(name = it.name, value = it.value) }
    val formBody = formBuilder.build()
    val okHttpRequest = OkHttpRequest.Builder()
    okHttpRequest.url(url)
    headers.forEach { okHttpRequest.addHeader(name = it.name, value = it.value) }
    okHttpRequest.post(formBody)
    return okHttpRequest.build()
}

private fun HttpClientRequest.createRawPost(): OkHttpRequest {
    // A null payload still sends a POST, with an empty body.
    val rawData = rawData ?: byteArrayOf()
    val okHttpRequest = OkHttpRequest.Builder()
    okHttpRequest.url(url)
    headers.forEach { okHttpRequest.addHeader(it.name, it.value) }
    okHttpRequest.post(
        rawData.toRequestBody(
            contentType.toMediaTypeOrNull(),
        ),
    )
    return okHttpRequest.build()
}

/**
 * Converts an [HttpClientRequest] object to an [OkHttpRequest] object.
 */
public fun HttpClientRequest.toOkHttp(): OkHttpRequest {
    // All branches use addHeader, so repeated header names are kept as separate values instead of
    // replacing one another.
    when (httpOperation) {
        HttpOperation.RawPost -> return createRawPost()
        HttpOperation.MultipartPost -> return createMultipartPost()
        HttpOperation.Post -> return createPost()
        // HEAD ignores the request parameters and sends only the URL and headers.
        HttpOperation.Head -> {
            val okHttpRequest = OkHttpRequest.Builder()
            okHttpRequest.head()
            okHttpRequest.url(url)
            headers.forEach { okHttpRequest.addHeader(it.name, it.value) }
            return okHttpRequest.build()
        }

        else -> {
            // toHttpUrl throws IllegalArgumentException on a malformed URL, and addQueryParameter
            // percent-encodes each name and value.
            val urlBuilder = url.toHttpUrl().newBuilder()
            parameters.forEach { urlBuilder.addQueryParameter(it.name, it.value) }
            val baseUrlBuilder = urlBuilder.build()

            // Fall back to POST when the URL is too long for a GET request.
            if (baseUrlBuilder.toString().toByteArray().size > MAX_BYTE_LENGTH_URL_GET) {
                // The limit counts UTF-8 bytes, so non-ASCII characters count more than once. For
                // example, a 2048-byte URL is sent as a form POST to the original url, while a
                // 2047-byte URL stays a GET.
                return createPost()
            }
            val okHttpRequest = OkHttpRequest.Builder()

            okHttpRequest.url(baseUrlBuilder)
            headers.forEach { okHttpRequest.addHeader(it.name, it.value) }
            return okHttpRequest.build()
        }
    }
}

private fun OkHttpRequest.Builder.headers(httpHeaders: Map<String, String>): OkHttpRequest.Builder {
    for (entry in httpHeaders.entries) {
        addHeader(
            name = entry.key,
            value = entry.value,
        )
    }

    return this
}

internal fun Result<Response>.getStatusCode(): Int {
    // A failure or a missing response gives HTTP_STATUS_CODE_FAILED_RECOVERABLE.
    return this.getOrNull()?.code ?: HTTP_STATUS_CODE_FAILED_RECOVERABLE
}

/**
 * progressListener receives each chunk's byte count and the running total, and the running total
 * is also stored in currentBytesReceived.
 */
internal suspend fun CoreFileRequest.handleFileDownload(
    response: Response,
    progressListener: ((Long?, Long) -> Unit)? = null,
) {
    val body = response.body
    var file: File? = null
    try {
        // Download into a temporary file next to the destination, then rename it into place.
        val downloadFile = File(filePath)

        // A missing parent directory makes error throw IllegalStateException. The catch below
        // reports it as non-recoverable.
        if (downloadFile.parentFile == null || !downloadFile.parentFile!!.exists()) {
            error("File download path does not exist: ${downloadFile.parentFile}")
        }

        // With no body, 0 bytes are expected, nothing is written, and the empty temporary file is
        // renamed into place.
        totalBytesToReceive = body?.contentLength() ?: 0
        // The temporary file is created in the destination's directory. File.createTempFile needs
        // a prefix of at least three characters, so a destination named "ab" throws here and is
        // reported as a failure.
        val partialDownload = File.createTempFile(downloadFile.name, null, downloadFile.parentFile)

        // Set only once the temporary file exists, so the catch deletes nothing else.
        file = partialDownload
        body?.downloadToFile(partialDownload) { bytesRead, totalBytesRead ->
            progressListener?.invoke(bytesRead, totalBytesRead)
            currentBytesReceived = totalBytesRead
        }

        // renameTo signals failure by returning false, so the failure is turned into an exception
        // to reach the error report.
        if (!partialDownload.renameTo(downloadFile)) {
            throw IOException("Failed to rename temporary download file.")
        }
    } catch (t: Throwable) {
        file?.delete()
        handleResponseWithResponse(
            data = null,
            etag = HTTP_NO_ETAG,
            contentType = body?.contentType(),
            statusCode = HTTP_STATUS_CODE_FAILED_NONRECOVERABLE,
            nonRecoverableError = t,
            recoverableError = null,
        )
        return
    }
    file?.delete()

    // data stays null because the content is already on disk; only the status code reflects the
    // response.
    handleResponseWithResponse(
        data = null,
        etag = HTTP_NO_ETAG,
        contentType = body?.contentType(),
        statusCode = response.code,
        nonRecoverableError = null,
        recoverableError = null,
    )
}
