package app.bookmarks

import app.directlogin.ResourcePaths
import app.util2.AssetFiles
import app.util2.JsonConfig
import app.util2.Logger
import hk.Dispatchers
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.withContext

class LayoutFetcher : ServiceListRepository {


    override suspend fun getServices(key: String): Any? = withContext(Dispatchers.b()) {
        val jsonConfig = JsonConfig.instance
        val layoutAsString = AssetFiles.readAssetText(ResourcePaths.paths.layoutJsonPath())
        var layoutData: BaseResponse3<List<LayoutData<LayoutInfo>>>? = null
        // A layout that cannot be decoded is logged and returns null rather than throwing.
        try {
            layoutData = jsonConfig.json.decodeFromString<BaseResponse3<List<LayoutData<LayoutInfo>>>>(
                layoutAsString
            )
        } catch (e: Exception) {
            Logger.error(jsonConfig, "from json ", e)
        }
        return@withContext layoutData
    }
}
