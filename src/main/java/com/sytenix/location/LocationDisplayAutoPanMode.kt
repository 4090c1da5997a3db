/*
 * Maps each core auto-pan mode to one of four singleton objects. Each object holds its core value,
 * which is passed back when the mode is set in the core.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationDisplayAutoPanMode

/**
 * How the map view follows the location display.
 */
public sealed class LocationDisplayAutoPanMode(internal val coreLocationDisplayAutoPanMode: CoreLocationDisplayAutoPanMode) {
    public object Off : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.OFF)

    public object Recenter : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.RECENTER)

    public object Navigation : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.NAVIGATION)

    public object CompassNavigation : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.COMPASSNAVIGATION)

    public object Factory {
        /**
         * The else branch turns any core value other than these four into an
         * IllegalArgumentException. A new core mode therefore compiles without error but fails
         * here, at conversion, at run time.
         */
        public fun convertToPublic(coreLocationDisplayAutoPanMode: CoreLocationDisplayAutoPanMode): LocationDisplayAutoPanMode =
            when (coreLocationDisplayAutoPanMode) {
                CoreLocationDisplayAutoPanMode.OFF -> Off
                CoreLocationDisplayAutoPanMode.RECENTER -> Recenter
                CoreLocationDisplayAutoPanMode.NAVIGATION -> Navigation
                CoreLocationDisplayAutoPanMode.COMPASSNAVIGATION -> CompassNavigation
                else -> throw IllegalArgumentException("Could not convert internal CoreLocationDisplayAutoPanMode enum value to public type.")
            }
    }
}
