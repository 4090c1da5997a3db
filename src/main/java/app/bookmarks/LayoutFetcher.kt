/*
 * Reads the services layout JSON from the app's assets and decodes it into a response holding a
 * list of layout data, all on the IO dispatcher. The asset read sits outside the try block, so
 * only decoding failures are caught; they are logged and the method returns null.
 */
package app.bookmarks

import app.directlogin.ResourcePaths
import app.util2.AssetFiles
import app.util2.JsonConfig
import app.util2.Logger.errorObj
import kotlinx.coroutines.Dispatchers
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.withContext

class LayoutFetcher : ServiceListRepository {


    override suspend fun getServices(key: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? = withContext(Dispatchers.IO) {
        val layoutAsString = AssetFiles.readAssetText(ResourcePaths.paths.servicesJson)
        // Stays null unless decoding succeeds, so null is what callers get on a parse error.
        var layoutData: BaseResponse3<List<LayoutData<LayoutInfo>>>? = null
        try {
            layoutData = JsonConfig.json.decodeFromString<BaseResponse3<List<LayoutData<LayoutInfo>>>>(
                layoutAsString
            )
        } catch (e: Exception) {
            JsonConfig.errorObj("from json ", e)
        }
        return@withContext layoutData
    }
}
