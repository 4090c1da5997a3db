package calvatec

import app.directlogin.ResourcePaths
import app.localconfig.LocalJsonFiles
import app.util2.JsonConfig
import app.util2.logError
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class CachedLayoutSource : DataSource2 {

    override suspend fun load(key: String): Any? {
        return withContext(Dispatchers.IO) {
            // The key is added to the file name as a version suffix, so each key reads its own
            // cached file.
            val json = LocalJsonFiles.appendVersionSuffix(ResourcePaths.layoutFileName, key)
            val fileJson = LocalJsonFiles.latestJson(json)
            // With no cached file, null is returned without any parsing.
            if (fileJson != null) {
                val result: BaseResponse3<List<LayoutData<LayoutInfo>>>? = try {
                    JsonConfig.json.decodeFromString<BaseResponse3<List<LayoutData<LayoutInfo>>>>(fileJson)
                } catch (e: Exception) {
                    JsonConfig.logError("from json ", e)
                    null
                }
                result
            } else {
                null
            }
        }
    }
}
