/*
 * Wraps a core renderer normalization type; each Factory call builds a new wrapper, and null stays
 * null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererNormalizationType

public class RendererNormalizationType internal constructor(internal val coreRendererNormalizationType: CoreRendererNormalizationType) {
    public object Factory {
        public fun convertToPublic(coreRendererNormalizationType: CoreRendererNormalizationType): RendererNormalizationType = RendererNormalizationType(coreRendererNormalizationType)

        /**
         * Both overloads erase to one JVM signature, so this name keeps them apart.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreRendererNormalizationType: CoreRendererNormalizationType?): RendererNormalizationType? = coreRendererNormalizationType?.let(::RendererNormalizationType)
    }
}
