/*
 * Builds a name from the promotion directory path plus a version suffix, reads the locally stored
 * JSON under that name and decodes it into the layout response on the IO dispatcher.
 */
package layout.remote

import app.directlogin.ResourcePaths
import app.localconfig.appendVersionSuffix
import app.localconfig.readLocalJson
import app.util2.JsonConfig
import app.util2.Logger.errorObj
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * Decodes the layout from the stored JSON text for the given version;
 * returns null when there is none.
 */
class RemoteLayoutLoader : LayoutLoader {
    override suspend fun load(version: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? =
        withContext(Dispatchers.IO) {
            val name = ResourcePaths.paths.promotionDir.appendVersionSuffix(version)
            // The labelled return leaves withContext early, so nothing is decoded or logged when
            // no JSON is stored under this name.
            val json = name.readLocalJson() ?: return@withContext null
            try {
                JsonConfig.json.decodeFromString<BaseResponse3<List<LayoutData<LayoutInfo>>>>(json)
            } catch (e: Exception) {
                JsonConfig.errorObj("from json ", e)
                null
            }
        }
}
