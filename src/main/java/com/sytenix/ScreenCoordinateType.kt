package com.sytenix

import com.sytenix.internal.jni.CoreScreenCoordinateType

/**
 * A ScreenCoordinateType specifies the type of screen coordinate.
 */
public sealed class ScreenCoordinateType(internal val coreScreenCoordinateType: CoreScreenCoordinateType) {

    /**
     * DIP      Density Independent Pixels are equivalent to one physical pixel on a 160 dpi screen, or 1
     * pixel at 160 dpi. The ratio of dp-to-pixel will change with the screen density, but not
     * necessarily in direct proportion.
     */
    public object Dips : ScreenCoordinateType(CoreScreenCoordinateType.DIPS)

    /**
     * Physical pixels of the device screen.
     */
    public object Pixels : ScreenCoordinateType(CoreScreenCoordinateType.PIXELS)

    public object Factory {

        /**
         * This must stay the inverse of the constructor arguments above, so
         * convertToPublic(x.coreScreenCoordinateType) returns x. Any other core value throws
         * IllegalArgumentException.
         */
        public fun convertToPublic(
            coreScreenCoordinateType: CoreScreenCoordinateType
        ): ScreenCoordinateType = when (coreScreenCoordinateType) {
            CoreScreenCoordinateType.DIPS -> ScreenCoordinateType.Dips
            CoreScreenCoordinateType.PIXELS -> ScreenCoordinateType.Pixels
            else -> throw IllegalArgumentException("Could not convert internal CoreScreenCoordinateType enum value to public type.")
        }
    }
}
