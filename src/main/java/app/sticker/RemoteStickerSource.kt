package app.sticker

import api.JsonApi
import app.localconfig.versionedJsonName
import app.network.AppWebClient
import app.util2.Logger.warnObj
import hk.gov.alvilio.mobile.sticker.data.model.StickerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The sticker list of the given version from the server (/json/sticker_<version>.json); the web
 * client keeps a copy of it. Null when the request fails.
 */
class RemoteStickerSource : StickerSource {
    override suspend fun getSticker(version: String): StickerData? = withContext(Dispatchers.IO) {
        try {
            AppWebClient.getService(JsonApi::class.java).getSticker(versionedJsonName(version))
        } catch (e: Exception) {
            warnObj("sticker list request failed", e)
            null
        }
    }
}
