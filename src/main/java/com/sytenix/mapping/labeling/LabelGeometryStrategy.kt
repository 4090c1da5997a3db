/*
 * Wraps a core label geometry strategy value; Factory converts core values to public wrappers one
 * to one.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelGeometryStrategy

public class LabelGeometryStrategy internal constructor(internal val coreLabelGeometryStrategy: CoreLabelGeometryStrategy) {
    public object Factory {
        public fun convertToPublic(coreLabelGeometryStrategy: CoreLabelGeometryStrategy): LabelGeometryStrategy = LabelGeometryStrategy(coreLabelGeometryStrategy)

        /**
         * Passes null through; JvmName is needed because both overloads erase to the same JVM
         * signature.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelGeometryStrategy: CoreLabelGeometryStrategy?): LabelGeometryStrategy? = coreLabelGeometryStrategy?.let(::LabelGeometryStrategy)
    }
}
