package app.layout2

import app.directlogin.ResourcePaths
import app.util2.AssetFiles
import app.util2.JsonConfig
import hk.Dispatchers
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import hk.withContext

/**
 * The key is ignored: every call parses the same bundled latest-layout asset, with reading and
 * parsing done inside withContext(Dispatchers.IO).
 */
class LatestLayoutSource : Repository {
    override suspend fun fetch(key: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? {
        return withContext(Dispatchers.IO) {
            JsonConfig.fromJson<BaseResponse3<List<LayoutData<LayoutInfo>>>>(AssetFiles.readAssetText(ResourcePaths.latestLayoutPath()))
        }
    }
}
