/*
 * Fetches the home layout over the network. The key is mapped to a versioned JSON file name, that
 * name is requested through the JsonApi service, and the response body is returned.
 */
package app.layout2

import api.JsonApi
import app.localconfig.LocalJsonFiles
import app.network.AppWebClient as HkpWebClient
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import hk.gov.alvilio.network.result.ApiResult

class ApiLayoutSource : Repository {
    override suspend fun fetch(key: String): BaseResponse3<List<LayoutData<LayoutInfo>>>? {
        val api = HkpWebClient.getService(JsonApi::class.java)
        val json = LocalJsonFiles.versionedJsonName(key)
        val response = api.getHome(json)
        // Any result other than ApiResult.Success gives null, and the error details are not passed
        // on to the caller.
        return if (response is ApiResult.Success) {
            response.data
        } else {
            null
        }
    }
}
