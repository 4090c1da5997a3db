package app.bookmarks

import app.directlogin.ResourcePaths
import app.localconfig.LocalJsonFiles
import app.util2.JsonConfig
import app.util2.Logger
import hk.gov.alvilio.mobile.services.data.model.HotServiceDatum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeyedServiceStore : SettingsRepository<List<HotServiceDatum>> {
    override suspend fun getSetting(input: String): List<HotServiceDatum>? =
        withContext(Dispatchers.IO) {
            val localKey = input

            // The input is used as the version suffix on the services path.
            var raw = LocalJsonFiles.appendVersionSuffix(ResourcePaths.paths.servicesPath(), localKey)
            // A missing local file returns null before any decoding is tried.
            LocalJsonFiles.readLocalJson(raw)?.let { r ->
                raw = r
            } ?: return@withContext null
            try {
                val json = JsonConfig.json
                json.decodeFromString<List<HotServiceDatum>>(raw)
            } catch (e: Exception) {
                // Null therefore means either a missing file or unparseable JSON, and only the
                // latter is logged.
                Logger.errorObj(
                    JsonConfig,
                    "from json ",
                    e
                )
                null
            }
        }
}
