/*
 * Keeps the placeholder pictures on disk in step with the version that the version repository
 * reports for the placeholder service key. update looks up that version and asks the local source
 * for it. Only if that entry is absent or carries a different version does it fetch the remote
 * description. It then downloads the square and rectangle pictures at the same time to fixed
 * resource paths.
 */
package app.picture

import android.util.Base64
import app.data.PlaceholderPictureSource
import app.directlogin.ResourcePaths
import app.download.FileDownloader
import app.layout.ServiceKey
import app.network2.VersionRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaceholderPictureRepository(
    private val remoteSource: PlaceholderPictureSource,
    private val localSource: PlaceholderPictureSource,
    private val versionRepository: VersionRepository
) : PlaceholderPictureUpdater {
    override suspend fun update() {
        withContext(Dispatchers.Main) {
            val version = versionRepository.getVersion(ServiceKey.PLACEHOLDER_PICTURE.key)
            // Only download when the cached picture is missing or has another version
            if (localSource.fetch(version)?.version != version) {
                remoteSource.fetch(version)?.let { placeholderResponse ->
                    coroutineScope {
                        launch {
                            downloadToFile(placeholderResponse.placeholderSquare, File(ResourcePaths.paths.squareImage))
                        }

                        launch {
                            downloadToFile(placeholderResponse.placeholderRectangle, File(ResourcePaths.paths.rectangleImage))
                        }
                    }
                }
            }
        }
    }

    private suspend fun downloadToFile(url: String, file: File) {
        withContext(Dispatchers.IO) {
            val headers = hashMapOf<String, String>()
            // Only URLs on this host get a Basic Authorization header. The user:password literal
            // is UTF-8 encoded and Base64'd with NO_WRAP so the header value has no line breaks.
            if (url.contains("www0.downloads.example")) {
                val param = "BASIC_AUTH_USER:BASIC_AUTH_PASSWORD"
                val encoded = Base64.encodeToString(param.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                headers["Authorization"] = "Basic $encoded"
            }
            FileDownloader().downloadFile(url, "GET", file.path, headers)
        }
    }
}
