/*
 * Fetches the layout response from the JsonApi service for the given version on the IO dispatcher
 * and yields its data only when the call succeeds.
 */
package layout.remote

import api.JsonApi
import app.localconfig.versionedJsonName
import app.network.AppWebClient as ApiClient
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceLayoutLoader : LayoutLoader {
    override suspend fun load(version: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? =
        withContext(Dispatchers.IO) {
            ApiClient
                .getService(JsonApi::class.java)
                .getPromotion(versionedJsonName(version))
                .let { result ->
                    when (result) {
                        is ApiResult.Success -> result.data
                        else -> null
                    }
                }
        }
}
