package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.File

/**
 * Keeps a copy of each successful response to a listed JSON path (allowedPaths) on disk, under its file
 * name: sticker files in stickerDir, the other layout files in layoutDir. The local sources read them back
 * when offline or while the version is unchanged.
 */
class WhitelistInterceptor(
    private val layoutDir: String,
    private val stickerDir: String,
    private val allowedPaths: List<String>,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val path = chain.request().url.encodedPath
        val body = response.body
        if (!response.isSuccessful || body == null || allowedPaths.none { path.startsWith(it) }) {
            return response
        }
        val bytes = body.bytes()
        val folder = File(if (path.startsWith("/json/sticker")) stickerDir else layoutDir)
        if (folder.isDirectory || folder.mkdirs()) {
            File(folder, path.substringAfterLast('/')).writeBytes(bytes)
        }
        return response.newBuilder().body(bytes.toResponseBody(body.contentType())).build()
    }
}
