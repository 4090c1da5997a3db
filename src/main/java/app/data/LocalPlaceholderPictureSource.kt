package app.data

import app.directlogin.ResourcePaths
import app.localconfig.LocalJsonFiles
import app.util2.JsonConfig
import hk.gov.alvilio.mobile.layout.data.model.PlaceholderPicture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * [PlaceholderPictureSource] that reads the locally stored placeholder JSON for the given name;
 * null if the file is missing or cannot be decoded.
 */
class LocalPlaceholderPictureSource : PlaceholderPictureSource {
    override suspend fun fetch(name: String): PlaceholderPicture? = withContext(Dispatchers.IO) {
        // The file path is placeholderPath plus the name with its version suffix. This runs on the
        // IO dispatcher because it reads from storage.
        val local = LocalJsonFiles.appendVersionSuffix(ResourcePaths.paths.appPresetDiagramDir, name)
        LocalJsonFiles.readLocalJson(local)?.let { runCatching { JsonConfig.json.decodeFromString<PlaceholderPicture>(it) }.getOrNull() }
    }
}
