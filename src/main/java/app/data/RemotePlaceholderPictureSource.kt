package app.data

import api.JsonApi
import app.localconfig.LocalJsonFiles
import app.network.AppWebClient as ApiClient
import hk.gov.alvilio.mobile.layout.data.model.PlaceholderPicture
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remote [PlaceholderPictureSource]: fetches the placeholder from the backend via [JsonApi];
 * null unless the call returns [ApiResult.Success].
 */
class RemotePlaceholderPictureSource : PlaceholderPictureSource {
    /**
     * Any non-Success ApiResult becomes null, so callers cannot tell failure kinds apart. The
     * request carries the versioned JSON name, not the raw name.
     */
    override suspend fun fetch(name: String): PlaceholderPicture? = withContext(Dispatchers.IO) {
        val api = ApiClient.getService(JsonApi::class.java)
        (api.getPresetDiagram(LocalJsonFiles.versionedJsonName(name)) as? ApiResult.Success)?.data
    }
}
