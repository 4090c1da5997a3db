/*
 * Wraps a core map service image format value; Factory converts each core value into a new
 * wrapper.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreMapServiceImageFormat

public class MapServiceImageFormat internal constructor(internal val coreMapServiceImageFormat: CoreMapServiceImageFormat) {
    public object Factory {
        public fun convertToPublic(coreMapServiceImageFormat: CoreMapServiceImageFormat): MapServiceImageFormat = MapServiceImageFormat(coreMapServiceImageFormat)

        /**
         * Returns null for null input; JvmName is needed because both overloads erase to the same
         * JVM signature.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreMapServiceImageFormat: CoreMapServiceImageFormat?): MapServiceImageFormat? = coreMapServiceImageFormat?.let(::MapServiceImageFormat)
    }
}
