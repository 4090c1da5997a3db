package calvatec

import api.JsonApi
import app.localconfig.LocalJsonFiles
import app.network.ApiClient
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkLayoutSource : DataSource2 {

    override suspend fun load(key: String): Any? {
        return withContext(Dispatchers.IO) {
            val jsonApi : JsonApi = ApiClient.getService(JsonApi::class.java)
            // The key is mapped to a versioned JSON name before the request.
            val jsonName = LocalJsonFiles.versionedJsonName(key)
            val result = jsonApi.getMore(jsonName)
            // Only a Success gives its data back. Any other result yields null.
            when (result) {
                is ApiResult.Success -> {
                    result.data
                }
                else -> {
                    null
                }
            }
        }
    }
}
