/*
 * Loads the layout response from a JSON asset bundled with the app and ignores the version
 * argument. Reading and decoding run on the IO dispatcher, and a decode failure is logged and
 * becomes null.
 */
package layout.remote

import app.directlogin.ResourcePaths
import app.util2.AssetFiles
import app.util2.JsonConfig
import app.util2.Logger.errorObj
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class BundledLayoutLoader : LayoutLoader {
    override suspend fun load(version: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? =
        withContext(Dispatchers.IO) {
            // The read sits outside the try, so only decoding errors are caught and turned into
            // null.
            val text = AssetFiles.readAssetText(ResourcePaths.paths.promotionJson)
            try {
                JsonConfig.json.decodeFromString<BaseResponse3<List<LayoutData<LayoutInfo>>>>(text)
            } catch (e: Exception) {
                JsonConfig.errorObj("from json ", e)
                null
            }
        }
}
