/*
 * Loads string lists from a locally saved JSON file on the IO dispatcher. The file name is the
 * string file directory with the version suffix appended.
 */
package app.lookup

import app.directlogin.ResourcePaths
import app.localconfig.LocalJsonFiles
import app.util2.JsonConfig
import hk.gov.alvilio.mobile.strings.data.model.StringLists
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class LocalStringsFetcher : LookupSource {
    override suspend fun lookup(version: String): StringLists? = withContext(Dispatchers.IO) {
        val jsonName = LocalJsonFiles.appendVersionSuffix(ResourcePaths.paths.stringFileDir, version)
        val json = LocalJsonFiles.readLocalJson(jsonName)
        // Null covers both a missing file and JSON that fails to decode.
        json?.let { runCatching { JsonConfig.json.decodeFromString<StringLists>(it) }.getOrNull() }
    }
}
