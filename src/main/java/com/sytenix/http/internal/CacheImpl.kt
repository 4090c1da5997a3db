package com.sytenix.http.internal

import com.sytenix.httpcore.ArcGISHttpClient
import okhttp3.Cache as OkHttpCache
import java.io.File
import java.io.IOException

/**
 *  A basic implementation of the ArcGIS Http client cache.
 */
internal class CacheImpl(directory: File, maxSize: Long) :
    ArcGISHttpClient.Cache(directory, maxSize) {

    /**
     * Initializers and init blocks run in declaration order, so this cache is built before maxSize
     * is checked.
     */
    internal val httpCache: OkHttpCache = OkHttpCache(directory, maxSize)

    init {
        // A zero or negative size throws IllegalArgumentException.
        require(maxSize > 0) { "Cache size must be greater than 0." }
    }

    /**
     * Removes all cached data.
     */
    @Throws(IOException::class)
    override fun evictAll() {
        httpCache.evictAll()
    }
}
