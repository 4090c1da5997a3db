/*
 * Wraps a core label remove-duplicates strategy value for public use; Factory converts each core
 * value into a new wrapper.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelRemoveDuplicatesStrategy

public class LabelRemoveDuplicatesStrategy internal constructor(internal val coreLabelRemoveDuplicatesStrategy: CoreLabelRemoveDuplicatesStrategy) {
    public object Factory {
        public fun convertToPublic(coreLabelRemoveDuplicatesStrategy: CoreLabelRemoveDuplicatesStrategy): LabelRemoveDuplicatesStrategy = LabelRemoveDuplicatesStrategy(coreLabelRemoveDuplicatesStrategy)

        /**
         * Passes null through unchanged; JvmName is needed because this overload and the non-null
         * one erase to the same JVM signature.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelRemoveDuplicatesStrategy: CoreLabelRemoveDuplicatesStrategy?): LabelRemoveDuplicatesStrategy? = coreLabelRemoveDuplicatesStrategy?.let(::LabelRemoveDuplicatesStrategy)
    }
}
