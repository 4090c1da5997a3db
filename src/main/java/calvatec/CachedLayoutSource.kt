/*
 * Loads layout data from a locally stored JSON file chosen by the key, reading it on the IO
 * dispatcher and decoding it into the same response type the other layout sources return.
 */
package calvatec

import app.directlogin.ResourcePaths
import app.localconfig.appendVersionSuffix
import app.localconfig.readLocalJson
import app.util2.JsonConfig
import app.util2.Logger.errorObj
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class CachedLayoutSource : DataSource2 {

    override suspend fun load(key: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? {
        return withContext(Dispatchers.IO) {
            // The file location is built from the directory path plus a suffix derived from key,
            // so different keys read different files.
            val json = ResourcePaths.paths.moreDir.appendVersionSuffix(key)
            val fileJson = json.readLocalJson()
            // A null read and a failed decode both end in null, so callers cannot tell a missing
            // file from an unreadable one.
            if (fileJson != null) {
                try {
                    JsonConfig.json.decodeFromString<BaseResponse3<List<LayoutData<LayoutInfo>>>>(fileJson)
                } catch (e: Exception) {
                    JsonConfig.errorObj("from json ", e)
                    null
                }
            } else {
                null
            }
        }
    }
}
