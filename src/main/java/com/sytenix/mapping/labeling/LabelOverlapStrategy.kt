/*
 * Wraps a core label overlap strategy value; Factory converts each core value into a new wrapper.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelOverlapStrategy

public class LabelOverlapStrategy internal constructor(internal val coreLabelOverlapStrategy: CoreLabelOverlapStrategy) {
    public object Factory {
        public fun convertToPublic(coreLabelOverlapStrategy: CoreLabelOverlapStrategy): LabelOverlapStrategy = LabelOverlapStrategy(coreLabelOverlapStrategy)

        /**
         * Returns null for null; JvmName separates this overload from the non-null one on the JVM.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelOverlapStrategy: CoreLabelOverlapStrategy?): LabelOverlapStrategy? = coreLabelOverlapStrategy?.let(::LabelOverlapStrategy)
    }
}
