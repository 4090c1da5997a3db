/*
 * Downloads string lists on the IO dispatcher through the JsonApi service from the shared web
 * client. The request uses the versioned JSON name.
 */
package app.lookup

import api.JsonApi
import app.localconfig.LocalJsonFiles
import app.network.AppWebClient as HkpWebClient
import hk.gov.alvilio.mobile.strings.data.model.StringLists
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteStringsFetcher : LookupSource {
    override suspend fun lookup(version: String): StringLists? = withContext(Dispatchers.IO) {
        val jsonApi = HkpWebClient.getService(JsonApi::class.java)
        val name = LocalJsonFiles.versionedJsonName(version)
        val result = jsonApi.getStringFile(name)
        // Only a successful ApiResult yields data, and every other result becomes null.
        if (result is ApiResult.Success) result.data else null
    }
}
