/*
 * Loads the layout report from a locally stored JSON file chosen by version, on the IO dispatcher.
 * A missing file and a parse failure both produce null, and only the parse failure is logged, so
 * callers cannot tell the two apart.
 */
package app.reports

import app.directlogin.ResourcePaths
import app.localconfig.LocalJsonFiles
import app.util2.JsonConfig
import app.util2.Logger.errorObj
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class CachedLayoutSource : IxriRioRepository {
    override suspend fun getIxriRioLayout(version: String?): BaseResponse3<List<LayoutData<IxriRioLayoutInfo>>>? {
        return withContext(Dispatchers.IO) {
            // Null unless the file exists and decodes; this is the only value returned.
            var report: BaseResponse3<List<LayoutData<IxriRioLayoutInfo>>>? = null
            // The path is built from the layout directory and version.
            val path = LocalJsonFiles.appendVersionSuffix(
                ResourcePaths.paths.nearestIxriRioDir,
                version.orEmpty()
            )
            val data = LocalJsonFiles.readLocalJson(path)
            if (data != null) {
                try {
                    report = JsonConfig.json.decodeFromString<BaseResponse3<List<LayoutData<IxriRioLayoutInfo>>>>(data)
                } catch (ex: Exception) {
                    // The exception is logged and swallowed, which leaves report null.
                    JsonConfig.errorObj("from json ", ex)
                }
            }
            return@withContext report
        }
    }
}
