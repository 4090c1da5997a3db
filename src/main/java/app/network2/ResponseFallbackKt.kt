/*
 * Chooses between a live and a cached response for a key. The key's version is looked up first,
 * and all of the work runs on the IO dispatcher.
 */
package app.network2

import hk.gov.alvilio.network.response.BaseResponse3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun <T> VersionRepository.fetchWithFallback(
    preferLive: Boolean,
    key: String,
    liveFetcher: suspend (String) -> BaseResponse3<T>?,
    cacheFetcher: suspend (String) -> BaseResponse3<T>?
): BaseResponse3<T>? {
    return withContext(Dispatchers.IO) {
        val version = getVersion(key)
        // The live fetch runs first, and the cache answers only when the live fetch returns null.
        if (preferLive) {
            liveFetcher(version) ?: cacheFetcher(version)
        } else {
            // The cached response is used only while it matches the current version
            val cacheResponse = cacheFetcher(version)
            if (cacheResponse != null && cacheResponse.version == version) {
                cacheResponse
            } else {
                // A missing or stale cache entry falls back to the live fetch, then to the cache
                // once more.
                liveFetcher(version) ?: cacheFetcher(version)
            }
        }
    }
}
