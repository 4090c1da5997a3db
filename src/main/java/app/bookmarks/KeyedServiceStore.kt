/*
 * Loads the hot services list from a local JSON file on the IO dispatcher and decodes it. The file
 * path is the hot services directory with a version suffix built from the input.
 */
package app.bookmarks

import app.directlogin.ResourcePaths
import app.localconfig.appendVersionSuffix
import app.localconfig.readLocalJson
import app.util2.JsonConfig
import app.util2.Logger.errorObj
import hk.gov.alvilio.mobile.services.data.model.HotServiceDatum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeyedServiceStore : SettingsRepository<List<HotServiceDatum>> {
    override suspend fun getSetting(input: String): List<HotServiceDatum>? =
        withContext(Dispatchers.IO) {
            // The input is used as the version suffix on the hot services path.
            var raw = ResourcePaths.paths.hotServicesDir.appendVersionSuffix(input)
            // raw starts as the path and is replaced by the file text. When readLocalJson yields
            // null, the call returns null and nothing is decoded.
            raw.readLocalJson()?.let { r ->
                raw = r
            } ?: return@withContext null
            try {
                JsonConfig.json.decodeFromString<List<HotServiceDatum>>(raw)
            } catch (e: Exception) {
                JsonConfig.errorObj(
                    "from json ",
                    e
                )
                null
            }
        }
}
