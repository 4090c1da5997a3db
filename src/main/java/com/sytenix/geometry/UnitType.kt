package com.sytenix.geometry

import com.sytenix.internal.jni.CoreUnitType

/**
 * Describes the measurement unit type. Units are generalized
 * into the following types:
 *
 * * [LinearUnit]
 * * [AngularUnit]
 * * [AreaUnit]
 *
 */
public sealed class UnitType(internal val coreUnitType: CoreUnitType) {

    /**
     * Linear unit enum.
     */
    public object LinearUnit : UnitType(CoreUnitType.LINEARUNIT)

    /**
     * Angular unit enum.
     */
    public object AngularUnit : UnitType(CoreUnitType.ANGULARUNIT)

    /**
     * Area unit enum.
     */
    public object AreaUnit : UnitType(CoreUnitType.AREAUNIT)

    /**
     * Unknown unit enum.
     */
    public object Unknown : UnitType(CoreUnitType.UNKNOWN)

    internal object Factory {
        /**
         * A core value not listed here throws IllegalArgumentException instead of returning
         * Unknown. Only CoreUnitType.UNKNOWN maps to Unknown.
         */
        fun convertToPublic(coreUnitType: CoreUnitType): UnitType = when (coreUnitType) {
            CoreUnitType.LINEARUNIT -> LinearUnit
            CoreUnitType.ANGULARUNIT -> AngularUnit
            CoreUnitType.AREAUNIT -> AreaUnit
            CoreUnitType.UNKNOWN -> Unknown
            else -> throw IllegalArgumentException("Could not convert internal CoreUnitType enum value to public type.")
        }
    }

}
