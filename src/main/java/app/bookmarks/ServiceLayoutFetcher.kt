/*
 * Fetches the service layout list over the network on the IO dispatcher. It uses the JsonApi
 * service from the shared web client and requests a file name built from the version.
 */
package app.bookmarks

import api.JsonApi
import app.localconfig.versionedJsonName
import app.network.AppWebClient as HkpWebClient
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceLayoutFetcher : ServiceListRepository {
    override suspend fun getServices(version: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? = withContext(Dispatchers.IO) {
        val jsonApi = HkpWebClient.instance.getService(JsonApi::class.java)
        val name = versionedJsonName(version)
        val result = jsonApi.getServices(name)
        // Every non-success ApiResult becomes null, so callers cannot tell the kinds of failure
        // apart.
        if (result is ApiResult.Success) result.data else null
    }
}
