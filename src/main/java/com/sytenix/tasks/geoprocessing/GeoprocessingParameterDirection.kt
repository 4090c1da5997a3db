/*
 * Wraps the core parameter-direction enum in two singleton objects.
 * GeoprocessingParameterInfo.direction reads the core value and maps it through
 * Factory.convertToPublic on every access.
 */
package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreGeoprocessingParameterDirection

/**
 * Represents the direction of geoprocessing parameters.
 *
 */
public sealed class GeoprocessingParameterDirection(
    internal val coreGeoprocessingParameterDirection: CoreGeoprocessingParameterDirection
) {

    /** Input direction. */
    public object Input :
        GeoprocessingParameterDirection(CoreGeoprocessingParameterDirection.INPUT)

    /** Output direction. */
    public object Output :
        GeoprocessingParameterDirection(CoreGeoprocessingParameterDirection.OUTPUT)

    internal object Factory {

        fun convertToPublic(
            coreGeoprocessingParameterDirection: CoreGeoprocessingParameterDirection
        ): GeoprocessingParameterDirection = when (coreGeoprocessingParameterDirection) {
            CoreGeoprocessingParameterDirection.INPUT -> Input
            CoreGeoprocessingParameterDirection.OUTPUT -> Output
            else -> {
                // Any core value other than INPUT or OUTPUT ends here, and the resulting
                // IllegalArgumentException surfaces from GeoprocessingParameterInfo.direction.
                throw IllegalArgumentException(
                    "Could not convert internal CoreGeoprocessingParameterDirection " +
                        "enum value to public type."
                )
            }
        }

    }
}
