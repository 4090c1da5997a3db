/*
 * Reads the hot services JSON asset on the IO dispatcher and decodes it into a list. The input
 * argument is not used.
 */
package app.bookmarks

import app.directlogin.ResourcePaths
import app.util2.AssetFiles
import app.util2.JsonConfig
import app.util2.Logger.errorObj
import hk.gov.alvilio.mobile.services.data.model.HotServiceDatum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HotServiceStore : SettingsRepository<List<HotServiceDatum>> {
    override suspend fun getSetting(input: String): List<HotServiceDatum>? =
        withContext(Dispatchers.IO) {
            val raw = AssetFiles.readAssetText(ResourcePaths.paths.hotServicesJson)
            try {
                JsonConfig.json.decodeFromString<List<HotServiceDatum>>(raw)
            } catch (e: Exception) {
                JsonConfig.errorObj(
                    "from json ",
                    e
                )
                // A decode failure is logged and returned as null rather than thrown.
                null
            }
        }
}
