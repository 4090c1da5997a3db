/*
 * Reads a locally stored home layout chosen by key, all on the IO dispatcher. The path is built
 * from the home directory and the key, the file text is read, and it is decoded as a layout
 * response.
 */
package app.layout2

import app.directlogin.ResourcePaths
import app.localconfig.LocalJsonFiles
import app.util2.JsonConfig
import kotlinx.coroutines.Dispatchers
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class LayoutByKeySource : Repository {
    override suspend fun fetch(key: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? {
        return withContext(Dispatchers.IO) {
            val versioned = LocalJsonFiles.appendVersionSuffix(ResourcePaths.paths.homeDir, key)
            val jsonText = LocalJsonFiles.readLocalJson(versioned)
            // When readLocalJson gives null, no decoding is attempted and the block falls through
            // to the final null.
            if (jsonText != null) {
                // A decoding exception is caught and turned into null, so an unreadable file and
                // undecodable content both end in null.
                return@withContext runCatching { JsonConfig.json.decodeFromString<BaseResponse3<List<LayoutData<LayoutInfo>>>>(jsonText) }.getOrNull()
            }

            null
        }
    }
}
