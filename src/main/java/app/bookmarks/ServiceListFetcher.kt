/*
 * Fetches the hot services list from the JSON API on the IO dispatcher, turning the key into a
 * request name through versionedJsonName. A successful result yields its data; every other
 * ApiResult gives null, so callers cannot tell error kinds apart.
 */
package app.bookmarks

import api.JsonApi
import app.localconfig.versionedJsonName
import hk.gov.alvilio.mobile.services.data.model.HotServiceDatum
import app.network.AppWebClient as HkpWebClient
import kotlinx.coroutines.Dispatchers
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.withContext

class ServiceListFetcher : SettingsRepository<List<HotServiceDatum>>  {
    override suspend fun getSetting(key: String): List<HotServiceDatum>? = withContext(Dispatchers.IO) {
        val api = HkpWebClient.instance.getService(JsonApi::class.java)
        val result = api.getHotServices(versionedJsonName(key))
        if (result is ApiResult.Success) {
            return@withContext result.data
        } else {
            return@withContext null
        }
    }
}
