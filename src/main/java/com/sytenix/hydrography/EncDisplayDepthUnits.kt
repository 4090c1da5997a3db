/*
 * Wraps each of the three core depth-unit enum values in a singleton object of a sealed class.
 * Each object keeps its core value in coreEncDisplayDepthUnits, so the public type can be passed
 * back to native code without a lookup.
 */
package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCDisplayDepthUnits

/**
 * Specifies ENC's depth units options.
 */
public sealed class EncDisplayDepthUnits(
    internal val coreEncDisplayDepthUnits: CoreENCDisplayDepthUnits
) {

    /**
     * Meters.
     */
    public object Meters : EncDisplayDepthUnits(CoreENCDisplayDepthUnits.METERS)

    /**
     * Feet.
     */
    public object Feet : EncDisplayDepthUnits(CoreENCDisplayDepthUnits.FEET)

    /**
     * Fathoms.
     */
    public object Fathoms : EncDisplayDepthUnits(CoreENCDisplayDepthUnits.FATHOMS)

    /**
     * convertToPublic returns the existing singletons rather than new objects, so a round trip
     * gives back the identical object; a core value other than the three listed throws
     * IllegalArgumentException.
     */
    public object Factory {
        /**
         * Converts a [CoreENCDisplayDepthUnits] enum value to a [EncDisplayDepthUnits] type.
         */
        public fun convertToPublic(coreEncDisplayDepthUnits: CoreENCDisplayDepthUnits): EncDisplayDepthUnits =
            when (coreEncDisplayDepthUnits) {
                // For example, FEET maps to the Feet object, whose coreEncDisplayDepthUnits is
                // FEET again.
                CoreENCDisplayDepthUnits.METERS -> Meters
                CoreENCDisplayDepthUnits.FEET -> Feet
                CoreENCDisplayDepthUnits.FATHOMS -> Fathoms
                else -> throw IllegalArgumentException("Could not convert internal CoreENCDisplayDepthUnits enum value to public type.")
            }
    }
}
