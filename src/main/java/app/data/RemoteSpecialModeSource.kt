package app.data

import api.JsonApi
import app.localconfig.LocalJsonFiles
import app.network.AppWebClient as ApiClient
import hk.gov.alvilio.mobile.layout.data.model.SpecialModeData
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remote [SpecialModeSource]: fetches the chosen special mode via [JsonApi];
 * null unless the call returns [ApiResult.Success].
 */
class RemoteSpecialModeSource : SpecialModeSource {
    /**
     * Non-Success results become null whatever their cause. The API receives the versioned JSON
     * name rather than the raw name.
     */
    override suspend fun fetch(name: String): SpecialModeData? = withContext(Dispatchers.Default) {
        val api = ApiClient.getService(JsonApi::class.java)
        (api.getSpecialMode(LocalJsonFiles.versionedJsonName(name)) as? ApiResult.Success)?.data
    }
}
