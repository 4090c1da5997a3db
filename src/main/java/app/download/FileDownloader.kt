/*
 * Downloads a URL into a local file by streaming the HTTP response body through a 1 KB buffer into
 * a FileOutputStream. Exceptions from the request or the writing reach the caller, and the finally
 * block still closes both streams and disconnects.
 */
package app.download

import app.util2.FileUtils2
import app.util2.closeQuietly
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class FileDownloader {


    fun downloadFile(urlStr: String, method: String, path: String, headers: Map<String, String?>?) {
        var connection: HttpURLConnection? = null
        var `is`: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            val file = File(path)
            // The file at the path is deleted first whenever FileUtils2.ensureFile returns true.
            if (FileUtils2.ensureFile(file)) {
                file.delete()
            }
            connection = URL(urlStr).openConnection() as HttpURLConnection
            connection.requestMethod = method
            if (headers != null) {
                for ((key, value) in headers) {
                    connection.setRequestProperty(key, value)
                }
            }
            connection.doInput = true
            `is` = connection.inputStream
            fos = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var read = `is`.read(buffer)
            // read returns -1 only at end of stream, and each write copies just the count read,
            // not the whole buffer.
            while (read != -1) {
                fos.write(buffer, 0, read)
                read = `is`.read(buffer)
            }
        } finally {
            fos?.let { it.closeQuietly() }
            `is`?.let { it.closeQuietly() }
            connection?.disconnect()
        }
    }

    companion object {
    }
}
