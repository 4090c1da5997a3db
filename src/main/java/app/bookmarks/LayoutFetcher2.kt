package app.bookmarks

import app.directlogin.ResourcePaths
import app.localconfig.LocalJsonFiles
import app.util2.JsonConfig
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LayoutFetcher2 : ServiceListRepository {
    /**
     * Reads the local layout file named with the version suffix. A missing file yields null and is
     * not parsed.
     */
    override suspend fun getServices(version: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? = withContext(Dispatchers.IO) {
        val layoutName = LocalJsonFiles.appendVersionSuffix(ResourcePaths.paths.layoutPath, version)
        val json = LocalJsonFiles.readLocalJson(layoutName)
        json?.let {
            JsonConfig.instance.fromJson(it)
        }
    }
}
