/*
 * Loads the service layout list from a locally stored JSON file on the IO dispatcher. The file
 * name is the services directory path with a version suffix appended, and the text is decoded with
 * the shared JSON configuration.
 */
package app.bookmarks

import app.directlogin.ResourcePaths
import app.localconfig.appendVersionSuffix
import app.localconfig.readLocalJson
import app.util2.JsonConfig
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LayoutFetcher2 : ServiceListRepository {
    override suspend fun getServices(version: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? = withContext(Dispatchers.IO) {
        val layoutName = ResourcePaths.paths.servicesDir.appendVersionSuffix(version)
        val json = layoutName.readLocalJson()
        // A missing file yields null, but a decode failure is not caught here and reaches the
        // caller.
        json?.let {
            JsonConfig.json.decodeFromString<BaseResponse3<List<LayoutData<LayoutInfo>>>>(it)
        }
    }
}
