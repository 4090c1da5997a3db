/*
 * Wraps a core layer type value; Factory converts core values to wrappers.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreLayerType

public class LayerType internal constructor(internal val coreLayerType: CoreLayerType) {
    public object Factory {
        public fun convertToPublic(coreLayerType: CoreLayerType): LayerType = LayerType(coreLayerType)

        /**
         * Null maps to null; JvmName avoids a JVM signature clash.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLayerType: CoreLayerType?): LayerType? = coreLayerType?.let(::LayerType)
    }
}
