/*
 * Wraps a core label multipart strategy value; Factory converts each core value into a new public
 * wrapper.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelMultipartStrategy

public class LabelMultipartStrategy internal constructor(internal val coreLabelMultipartStrategy: CoreLabelMultipartStrategy) {
    public object Factory {
        public fun convertToPublic(coreLabelMultipartStrategy: CoreLabelMultipartStrategy): LabelMultipartStrategy = LabelMultipartStrategy(coreLabelMultipartStrategy)

        /**
         * Null maps to null; JvmName is needed because both overloads share one erased JVM
         * signature.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelMultipartStrategy: CoreLabelMultipartStrategy?): LabelMultipartStrategy? = coreLabelMultipartStrategy?.let(::LabelMultipartStrategy)
    }
}
