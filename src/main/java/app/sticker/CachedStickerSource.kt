package app.sticker

import app.directlogin.ResourcePaths
import app.localconfig.appendVersionSuffix
import app.localconfig.readLocalJson
import app.util2.JsonConfig
import app.util2.Logger.warnObj
import hk.gov.alvilio.mobile.sticker.data.model.StickerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The sticker list last fetched from the server, as saved under files/sticker/prod/ (the newest
 * copy of any version); null when there is none or it can't be read.
 */
class CachedStickerSource : StickerSource {
    override suspend fun getSticker(version: String): StickerData? = withContext(Dispatchers.IO) {
        val text = ResourcePaths.paths.stickerFolder.appendVersionSuffix(version)
            .readLocalJson(ResourcePaths.paths.stickerDir)
        if (text.isNullOrEmpty()) {
            null
        } else {
            try {
                JsonConfig.json.decodeFromString(StickerData.serializer(), text)
            } catch (e: Exception) {
                warnObj("cached sticker list unreadable", e)
                null
            }
        }
    }
}
