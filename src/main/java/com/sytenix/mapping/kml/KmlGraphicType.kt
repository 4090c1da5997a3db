/*
 * Wraps a core KML graphic type value; Factory converts core values into wrappers.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKmlGraphicType

public class KmlGraphicType internal constructor(internal val coreKmlGraphicType: CoreKmlGraphicType) {
    public object Factory {
        public fun convertToPublic(coreKmlGraphicType: CoreKmlGraphicType): KmlGraphicType = KmlGraphicType(coreKmlGraphicType)

        /**
         * Null in gives null out; JvmName stops a JVM signature clash with the overload above.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreKmlGraphicType: CoreKmlGraphicType?): KmlGraphicType? = coreKmlGraphicType?.let(::KmlGraphicType)
    }
}
