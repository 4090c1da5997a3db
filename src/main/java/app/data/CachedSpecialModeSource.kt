package app.data

import app.directlogin.ResourcePaths
import app.localconfig.LocalJsonFiles
import app.util2.JsonConfig
import hk.gov.alvilio.mobile.layout.data.model.SpecialModeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * Cached [SpecialModeSource]: reads the locally stored special-mode JSON for the given name
 * (via [LocalJsonFiles]); null if the file is missing or cannot be decoded.
 */
class CachedSpecialModeSource : SpecialModeSource {
    override suspend fun fetch(name: String): SpecialModeData? = withContext(Dispatchers.Default) {
        // The lookup is cachedSpecialModePath plus the name with its version suffix. This file
        // read runs on Dispatchers.Default rather than IO.
        val file = LocalJsonFiles.appendVersionSuffix(ResourcePaths.paths.specialModeDir, name)
        LocalJsonFiles.readLocalJson(file)?.let { runCatching { JsonConfig.json.decodeFromString<SpecialModeData>(it) }.getOrNull() }
    }
}
