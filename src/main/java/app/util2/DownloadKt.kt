/*
 * Turns a URL into a suspending OkHttp download and writes a byte source into a new document under
 * a storage-access-framework directory. fetchResponse enqueues the call and suspends until
 * FetchCallback resumes it with the response body or an error. saveToDocument looks up the MIME
 * type with FileUtils2, creates the document, copies the source into it on the IO dispatcher, and
 * returns whatever getFilePath reports for the new URI.
 */
package app.util2

import androidx.documentfile.provider.DocumentFile
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer
import okio.sink
import java.io.FileNotFoundException

suspend fun fetchResponse(url: String): ResponseBody {
    return withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val request = Request.Builder().url(url).build()
            val httpClient = OkHttpClient()
            val call = httpClient.newCall(request)
            call.enqueue(FetchCallback(continuation))
            // Cancelling the waiting coroutine also cancels the HTTP call, so OkHttp stops the
            // request instead of finishing it in the background.
            continuation.invokeOnCancellation { call.cancel() }
        }
    }
}

suspend fun saveToDocument(context: Context, directory: DocumentFile?, filename: String, inputStream: BufferedSource): String? {
    return withContext(Dispatchers.IO) {
        // The MIME type must be known before createFile can be called, so a name whose extension
        // is not in the table fails here and no document is created.
        val mimeType = FileUtils2.getMimeType(filename) ?: throw IllegalArgumentException()
        val file = directory?.createFile(mimeType, filename) ?: throw FileNotFoundException()
        val outputStream = context.contentResolver.openOutputStream(file.uri) ?: throw FileNotFoundException()
        // use closes the buffered sink, and the output stream under it, even when writeAll throws
        // partway.
        outputStream.sink().buffer().use { bufferedSink ->
            bufferedSink.writeAll(inputStream)
        }
        getFilePath(context, file.uri)
    }
}
