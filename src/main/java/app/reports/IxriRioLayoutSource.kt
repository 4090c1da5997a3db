/*
 * Serves the layout report bundled in the app's assets, read and decoded on the IO dispatcher.
 * Decoding errors are logged and turn into null.
 */
package app.reports

import app.directlogin.ResourcePaths
import app.util2.AssetFiles
import app.util2.JsonConfig
import app.util2.Logger.errorObj
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class IxriRioLayoutSource : IxriRioRepository {
    /**
     * version is ignored; this always serves the bundled layout.
     */
    override suspend fun getIxriRioLayout(version: String?): BaseResponse3<List<LayoutData<IxriRioLayoutInfo>>>? {
        return withContext(Dispatchers.IO) {
            // The read happens outside the try block, so only decoding failures are turned into
            // null here.
            val data =
                AssetFiles.readAssetText(ResourcePaths.paths.nearestIxriRioJson)
            try {
                // Decodes the whole response envelope, which wraps the list of layout entries,
                // with the shared JSON configuration.
                return@withContext JsonConfig.json.decodeFromString<BaseResponse3<List<LayoutData<IxriRioLayoutInfo>>>>(data)
            } catch (ex: Exception) {
                JsonConfig.errorObj("from json ", ex)
                return@withContext null
            }
        }
    }
}
