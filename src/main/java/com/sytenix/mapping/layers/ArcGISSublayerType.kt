/*
 * Wraps a core ArcGIS sublayer type value; Factory converts each core value into a new wrapper.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISSublayerType

public class ArcGISSublayerType internal constructor(internal val coreArcGISSublayerType: CoreArcGISSublayerType) {
    public object Factory {
        public fun convertToPublic(coreArcGISSublayerType: CoreArcGISSublayerType): ArcGISSublayerType = ArcGISSublayerType(coreArcGISSublayerType)

        /**
         * Null gives null; JvmName is needed because both overloads erase to the same JVM
         * signature.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreArcGISSublayerType: CoreArcGISSublayerType?): ArcGISSublayerType? = coreArcGISSublayerType?.let(::ArcGISSublayerType)
    }
}
