package app.sticker

import app.directlogin.ResourcePaths
import app.util2.AssetFiles
import app.util2.JsonConfig
import app.util2.Logger.warnObj
import hk.gov.alvilio.mobile.sticker.data.model.StickerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The sticker list bundled with the app (assets resources/json/sticker.json); the version is not used.
 */
class BasicStickerSource : StickerSource {
    override suspend fun getSticker(version: String): StickerData? = withContext(Dispatchers.IO) {
        try {
            JsonConfig.json.decodeFromString(StickerData.serializer(), AssetFiles.readAssetText(ResourcePaths.paths.stickerJson))
        } catch (e: Exception) {
            warnObj("bundled sticker list unreadable", e)
            null
        }
    }
}
