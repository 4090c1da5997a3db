/*
 * Wraps a core geoprocessing parameter type, and Factory makes a new wrapper on each call.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingParameterType

public class GeoprocessingParameterType internal constructor(internal val coreGeoprocessingParameterType: CoreGeoprocessingParameterType) {
    public object Factory {
        public fun convertToPublic(coreGeoprocessingParameterType: CoreGeoprocessingParameterType): GeoprocessingParameterType = GeoprocessingParameterType(coreGeoprocessingParameterType)

        /**
         * JvmName is needed because this and the non-null overload share one JVM signature. A null
         * core value gives null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreGeoprocessingParameterType: CoreGeoprocessingParameterType?): GeoprocessingParameterType? = coreGeoprocessingParameterType?.let(::GeoprocessingParameterType)
    }
}
