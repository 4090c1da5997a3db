/*
 * Fetches layout data over the network on the IO dispatcher. It asks the JsonApi service for a
 * JSON resource whose name is built from the key.
 */
package calvatec

import api.JsonApi
import app.localconfig.versionedJsonName
import app.network.AppWebClient as ApiClient
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkLayoutSource : DataSource2 {

    override suspend fun load(key: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? {
        return withContext(Dispatchers.IO) {
            val jsonApi : JsonApi = ApiClient.getService(JsonApi::class.java)
            // The key is turned into the requested resource name the same way for every call, so
            // equal keys request the same resource.
            val jsonName = versionedJsonName(key)
            val result = jsonApi.getMore(jsonName)
            // Only ApiResult.Success passes its data through. Every other result variant becomes
            // null, matching how the other layout sources report having nothing.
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
