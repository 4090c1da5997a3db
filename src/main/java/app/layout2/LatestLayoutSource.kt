/*
 * Reads the home layout from a bundled asset whose path comes from ResourcePaths and decodes it on
 * the IO dispatcher. The key argument is never used.
 */
package app.layout2

import app.directlogin.ResourcePaths
import app.util2.AssetFiles
import app.util2.JsonConfig
import kotlinx.coroutines.Dispatchers
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class LatestLayoutSource : Repository {
    override suspend fun fetch(key: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? {
        return withContext(Dispatchers.IO) {
            // runCatching wraps both the asset read and the JSON decode, so an exception from
            // either one becomes null instead of propagating.
            runCatching { JsonConfig.json.decodeFromString<BaseResponse3<List<LayoutData<LayoutInfo>>>>(AssetFiles.readAssetText(ResourcePaths.paths.homeJson)) }.getOrNull()
        }
    }
}
