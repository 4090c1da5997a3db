package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreCacheStorageFormat

/** The representation of the cached map service as stored on disk.
 */
sealed class CacheStorageFormat(internal val coreCacheStorageFormat: CoreCacheStorageFormat) {

    /** Stored in the Compact format. */
    object Compact : CacheStorageFormat(CoreCacheStorageFormat.COMPACT)

    /** Stored in the CompactV2 format. */
    object CompactV2 : CacheStorageFormat(CoreCacheStorageFormat.COMPACTV2)

    /** Stored in the exploded cache format. */
    object Exploded : CacheStorageFormat(CoreCacheStorageFormat.EXPLODED)

    /** Unknown storage format. */
    object Unknown : CacheStorageFormat(CoreCacheStorageFormat.UNKNOWN)

    object Factory {
        /**
         * Returns the CacheStorageFormat for coreCacheStorageFormat.
         */
        fun convertToPublic(coreCacheStorageFormat: CoreCacheStorageFormat): CacheStorageFormat {
            // Any core constant not listed falls to else and throws IllegalArgumentException
            // instead of becoming Unknown. Each new core format needs its own branch and object.
            return when (coreCacheStorageFormat) {
                CoreCacheStorageFormat.UNKNOWN -> Unknown
                CoreCacheStorageFormat.COMPACT -> Compact
                CoreCacheStorageFormat.COMPACTV2 -> CompactV2
                CoreCacheStorageFormat.EXPLODED -> Exploded
                else -> throw IllegalArgumentException("Could not convert internal CoreCacheStorageFormat enum value to public type.")
            }
        }
    }
}
