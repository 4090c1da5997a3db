package com.sytenix.httpcore

import com.sytenix.http.internal.RtcRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import okio.buffer
import okio.sink

/**
 * Asynchronously download this Response Body. The content is streamed to [destinationFile] without
 * loading it all into memory.
 *
 * @param destinationFile The file to send the download content to.
 * @param progressListener Called every time there is progress downloading the file. Note the [Long]
 * represents the total byte length of the file and may be null (not known). The [Long] represents
 * the bytes that have been completed since this function was called.
 */
internal suspend fun Response.Body.downloadToFile(
    destinationFile: File,
    progressListener: ((totalBytes: Long?, completedBytes: Long) -> Unit)?
) = withContext(Dispatchers.IO) {
    source().use { source ->
        destinationFile.sink().buffer().use { sink ->
            val totalBytes = (contentLength() ?: -1L).takeIf { it >= 0 }
            var totalBytesRead = 0L
            // This yield lets a cancelled coroutine stop before anything is read.
            yield()
            while (true) {
                // Reads at most DEFAULT_BUFFER_SIZE bytes straight into the sink's buffer. A
                // negative result marks the end of the stream.
                val bytesRead = source.read(sink.buffer, DEFAULT_BUFFER_SIZE.toLong())
                if (bytesRead < 0) break
                totalBytesRead += bytesRead
                // Flushing after each chunk keeps memory bounded regardless of file size.
                sink.emit()
                progressListener?.invoke(totalBytes, totalBytesRead)
                // This yield gives cancellation a chance to stop the download between chunks.
                yield()
            }
        }
    }
}
/**
 * If this Response is possibly a failure response, then access `this` Response's Body as data
 * without consuming it.
 *
 * Returns the data if the content length is unknown or no larger than 1500 bytes, and `null`
 * otherwise.
 */
internal fun Response.getDataIfFailureResponse(): ByteArray? {
    // An unknown length (null, treated as -1) counts as small, so such bodies are peeked in full.
    return if ((body?.contentLength() ?: -1L) <= 1500L) {
        getDataNoConsume()
    } else {
        null
    }
}

/**
 * Access DATA for this Response. This is a peek, and does not consume the stream.
 */
private fun Response.getDataNoConsume(): ByteArray? {
    // Peeking leaves the body unread, so it can still be consumed later.
    return body?.source()?.peek()?.use { it.readByteArray() }
}

/**
 * A flag indicating whether the response must be consumed ([ByteArray]
 * retrieved from the response's [Response.Body]) and passed to the [CoreRequest].
 */
internal val BaseRequest.shouldConsume: Boolean
    get() = this is RtcRequest
