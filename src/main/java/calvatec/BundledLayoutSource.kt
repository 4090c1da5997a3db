/*
 * Supplies layout data from a JSON file bundled with the app's assets, reading and decoding it on
 * the IO dispatcher into the response type shared by the other DataSource2 implementations.
 */
package calvatec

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

class BundledLayoutSource : DataSource2 {

    /**
     * The key argument is not used. Only decoding sits inside the try, so a decode failure is
     * logged and returns null instead of throwing.
     */
    override suspend fun load(key: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? {
        return withContext(Dispatchers.IO) {
            val text = AssetFiles.readAssetText(ResourcePaths.paths.moreJson)
            try {
                JsonConfig.json.decodeFromString<BaseResponse3<List<LayoutData<LayoutInfo>>>>(text)
            } catch (e: Exception) {
                JsonConfig.errorObj("from json ", e)
                null
            }
        }
    }
}
