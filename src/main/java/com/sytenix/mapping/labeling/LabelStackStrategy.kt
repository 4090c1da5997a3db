package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackStrategy

/**
 * Wraps a core label stack strategy value; Factory converts each core value into a new wrapper.
 */
public class LabelStackStrategy internal constructor(internal val coreLabelStackStrategy: CoreLabelStackStrategy) {
    public object Factory {
        public fun convertToPublic(coreLabelStackStrategy: CoreLabelStackStrategy): LabelStackStrategy = LabelStackStrategy(coreLabelStackStrategy)

        /**
         * Null maps to null; JvmName avoids a JVM signature clash with the non-null overload.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelStackStrategy: CoreLabelStackStrategy?): LabelStackStrategy? = coreLabelStackStrategy?.let(::LabelStackStrategy)
    }
}
