package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineMapParametersType

/**
 * The type of [OfflineMapParameters].
 */
public sealed class OfflineMapParametersType(internal val coreOfflineMapParametersType: CoreOfflineMapParametersType) {

    /**
     * Request for exporting operational layers to tile caches.
     */
    public object ExportTileCache : OfflineMapParametersType(CoreOfflineMapParametersType.EXPORTTILECACHE)

    /**
     * Request for exporting operational layers to vector tile caches.
     */
    public object ExportVectorTiles :
        OfflineMapParametersType(CoreOfflineMapParametersType.EXPORTVECTORTILES)

    /**
     * Request for generating geodatabases from operational layers.
     */
    public object GenerateGeodatabase :
        OfflineMapParametersType(CoreOfflineMapParametersType.GENERATEGEODATABASE)

    /**
     * Unknown OfflineMapParameterType.
     */
    public object Unknown : OfflineMapParametersType(CoreOfflineMapParametersType.UNKNOWN)

    public object Factory {
        /**
         * Converts the [CoreOfflineMapParametersType] to a [OfflineMapParametersType].
         */
        public fun convertToPublic(coreOfflineMapParametersType: CoreOfflineMapParametersType):
                OfflineMapParametersType {
            // Each known core value maps to one singleton object, so results can be compared by
            // identity.
            return when (coreOfflineMapParametersType) {
                CoreOfflineMapParametersType.GENERATEGEODATABASE -> GenerateGeodatabase
                CoreOfflineMapParametersType.EXPORTVECTORTILES -> ExportVectorTiles
                CoreOfflineMapParametersType.EXPORTTILECACHE -> ExportTileCache
                // A core value missing from this list throws IllegalArgumentException rather than
                // falling back to Unknown, so a new core type must be added here.
                CoreOfflineMapParametersType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreOfflineMapParametersType " +
                            "enum value to public type.")
            }
        }
    }
}
