/*
 * Fetches the layout report from the server through the JSON API service, naming the file by
 * version, on the IO dispatcher.
 */
package app.reports

import api.JsonApi
import app.localconfig.LocalJsonFiles
import app.network.AppWebClient as NetworkClient
import hk.gov.alvilio.mobile.layout.data.model.LayoutData
import hk.gov.alvilio.mobile.layout.data.model.IxriRioLayoutInfo
import hk.gov.alvilio.network.response.BaseResponse3
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteLayoutSource : IxriRioRepository {
    override suspend fun getIxriRioLayout(version: String?): BaseResponse3<List<LayoutData<IxriRioLayoutInfo>>>? {
        return withContext(Dispatchers.IO) {
            // A null version becomes an empty string before the versioned name is built.
            val response = NetworkClient.getService(JsonApi::class.java)
                .getNearestIxriRio(LocalJsonFiles.versionedJsonName(version.orEmpty()))
            // Any result other than success yields null, with nothing logged.
            if (response is ApiResult.Success) {
                return@withContext response.data
            } else {
                return@withContext null
            }
        }
    }
}
