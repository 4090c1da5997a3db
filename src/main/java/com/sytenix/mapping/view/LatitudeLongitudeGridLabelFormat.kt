package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLatitudeLongitudeGridLabelFormat

/**
 * Latitude Longitude Grid Label Format
 * 经纬网格标签（枚举）
 */
public sealed class LatitudeLongitudeGridLabelFormat(
    internal val coreLatitudeLongitudeGridLabelFormat: CoreLatitudeLongitudeGridLabelFormat
) {
    /**
     * The decimal degrees format.
     * 十进制度数
     */
    public object DecimalDegrees : LatitudeLongitudeGridLabelFormat(CoreLatitudeLongitudeGridLabelFormat.DECIMALDEGREES)

    /**
     * The degrees minutes seconds format.
     * 度分秒
     */
    public object DegreesMinutesSeconds : LatitudeLongitudeGridLabelFormat(CoreLatitudeLongitudeGridLabelFormat.DEGREESMINUTESSECONDS)

    // Converts a CoreLatitudeLongitudeGridLabelFormat enum value to its public instance.
    public object Factory {
        /**
         * Only the two shown core values map; anything else throws IllegalArgumentException, which
         * surfaces through the labelFormat getter. Returns the shared singleton objects, so
         * identity comparison works.
         */
        public fun convertToPublic(coreLatitudeLongitudeGridLabelFormat: CoreLatitudeLongitudeGridLabelFormat): LatitudeLongitudeGridLabelFormat {
            return when (coreLatitudeLongitudeGridLabelFormat) {
                CoreLatitudeLongitudeGridLabelFormat.DECIMALDEGREES -> DecimalDegrees
                CoreLatitudeLongitudeGridLabelFormat.DEGREESMINUTESSECONDS -> DegreesMinutesSeconds
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreLatitudeLongitudeGridLabelFormat enum value to public type."
                )
            }
        }
    }
}
