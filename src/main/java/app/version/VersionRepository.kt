/*
 * Keeps one lazily loaded VersionModel for the process and answers version and feature-visibility
 * questions from it. Each getter goes through fetchCachedVersion, whose mutex makes concurrent
 * first callers wait for a single network request. Failed requests are not cached, so the next
 * call retries. When no model is available, the getters return null or false.
 */
package app.version

import api.JsonApi
import app.network.AppWebClient as WebServiceClient
import hk.gov.alvilio.mobile.app_update.data.model.VersionModel
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object VersionRepository : VersionProvider {
    private val mutex = Mutex()
    private var cachedVersion: VersionModel? = null

    override suspend fun getLayoutVersion() = withContext(Dispatchers.Default) {
        fetchCachedVersion()?.layoutVersion
    }

        override suspend fun isFeatureVisible(name: String): Boolean =
            withContext(Dispatchers.Default) {
                // Unknown names are answered without loading the version
                when (name) {
                    "my_report" -> { fetchCachedVersion()?.myReportVisible == 1 }
                    "my_message" -> { fetchCachedVersion()?.myMsgVisible == 1 }
                    "chatbot" -> { fetchCachedVersion()?.chatbotVisible == 1 }
                    else -> false
                }
            }

    override suspend fun getAppVersion() = withContext(Dispatchers.Default) {
        fetchCachedVersion()?.appVersion
    }

    private suspend fun fetchRemoteVersion(): VersionModel?=
        withContext(Dispatchers.IO) {
            val result = WebServiceClient.getService(JsonApi::class.java).getAppVersion()
            // Any result other than ApiResult.Success becomes null here.
            if (result is ApiResult.Success) result.data else null
        }

    private suspend fun fetchCachedVersion(): VersionModel? =
        mutex.withLock {
            cachedVersion ?: run {
                fetchRemoteVersion() ?. also { cachedVersion = it }
            }
        }
}
