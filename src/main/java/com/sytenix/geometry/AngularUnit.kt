package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAngularUnit
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A unit of angles.
 */
public class AngularUnit internal constructor(internal val coreAngularUnit: CoreAngularUnit) {
    /** The angle in [toUnit] that [angle] in this unit is. */
    public fun convertTo(toUnit: AngularUnit, angle: Double): Double =
        coreAngularUnit.convertTo(toUnit.coreAngularUnit, angle)

    public companion object {
        public val degrees: AngularUnit = AngularUnit(CoreAngularUnit.DEGREES())

        public val radians: AngularUnit = AngularUnit(CoreAngularUnit.RADIANS())
    }

    public object Factory : WrappingFactory<CoreAngularUnit, AngularUnit>(::AngularUnit)
}
