/*
 * Maps each core KML units type to one of three singleton public objects, each holding its core
 * value, and provides a factory that converts core values back to the matching object.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLUnitsType

public sealed class KmlUnitsType(internal val coreKmlUnitsType: CoreKMLUnitsType) {

    /** KmlUnitsType.FRACTION: units are in fraction. **/
    public object Fraction: KmlUnitsType(CoreKMLUnitsType.FRACTION)

    /** KmlUnitsType.PIXELS: units are in pixels. **/
    public object Pixels: KmlUnitsType(CoreKMLUnitsType.PIXELS)

    /** KmlUnitsType.INSETPIXELS: units are in inset pixels. **/
    public object InsetPixels: KmlUnitsType(CoreKMLUnitsType.INSETPIXELS)

    /**
     * Any core value without a matching public object makes convertToPublic throw
     * IllegalArgumentException instead of returning a default.
     */
    internal object Factory {
        fun convertToPublic(coreKmlUnitsType: CoreKMLUnitsType): KmlUnitsType {
            when(coreKmlUnitsType) {
                CoreKMLUnitsType.FRACTION -> return Fraction
                CoreKMLUnitsType.PIXELS -> return Pixels
                CoreKMLUnitsType.INSETPIXELS -> return InsetPixels
                else -> {
                    throw IllegalArgumentException("Could not convert internal CoreKMLUnitsType enum value to public type.")
                }
            }
        }
    }

}
