/*
 * Supplies the bundled string lists by reading the string JSON from app assets on the IO
 * dispatcher.
 */
package app.lookup

import app.directlogin.ResourcePaths
import app.util2.AssetFiles
import app.util2.JsonConfig
import hk.gov.alvilio.mobile.strings.data.model.StringLists
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class DefaultStringsFetcher : LookupSource {
    override suspend fun lookup(version: String): StringLists? = withContext(Dispatchers.IO) {
        val json = AssetFiles.readAssetText(ResourcePaths.paths.stringFileJson)
        // Malformed JSON yields null instead of throwing, while an asset read failure is outside
        // runCatching.
        runCatching { JsonConfig.json.decodeFromString<StringLists>(json) }.getOrNull()
    }
}
