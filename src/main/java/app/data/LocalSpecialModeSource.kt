package app.data

import app.directlogin.ResourcePaths
import app.util2.AssetFiles
import app.util2.JsonConfig
import hk.gov.alvilio.mobile.layout.data.model.SpecialModeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * [SpecialModeSource] that reads the current special-mode JSON from the app assets; the name
 * is not used. Null if the JSON cannot be decoded.
 */
class LocalSpecialModeSource : SpecialModeSource {
    /**
     * The name is ignored, so every call reads the same asset path. The decoding runs on
     * Dispatchers.Default rather than IO.
     */
    override suspend fun fetch(name: String): SpecialModeData? = withContext(Dispatchers.Default) {
        runCatching { JsonConfig.json.decodeFromString<SpecialModeData>(
            AssetFiles.readAssetText(ResourcePaths.paths.specialModeJson)
        ) }.getOrNull()
    }
}
