package app.layout2

import app.directlogin.ResourcePaths
import app.localconfig.LocalJsonFiles
import app.util2.JsonConfig
import hk.Dispatchers
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import hk.withContext

class LayoutByKeySource : Repository {
    override suspend fun fetch(key: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? {
        return withContext(Dispatchers.IO) {
            // The key selects a version-suffixed variant of the layout path rather than the base
            // file.
            val versioned = LocalJsonFiles.appendVersionSuffix(ResourcePaths.layoutPath(), key)
            val jsonText = LocalJsonFiles.readText(versioned)
            // When no text comes back for that versioned file, fetch yields null instead of
            // parsing.
            if (jsonText != null) {
                return@withContext JsonConfig.fromJson<BaseResponse3<List<LayoutData<LayoutInfo>>>>(jsonText)
            }

            null
        }
    }
}
