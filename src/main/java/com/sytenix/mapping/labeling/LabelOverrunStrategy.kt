/*
 * Wraps a core label overrun strategy value; Factory converts each core value into a new wrapper.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelOverrunStrategy

public class LabelOverrunStrategy internal constructor(internal val coreLabelOverrunStrategy: CoreLabelOverrunStrategy) {
    public object Factory {
        public fun convertToPublic(coreLabelOverrunStrategy: CoreLabelOverrunStrategy): LabelOverrunStrategy = LabelOverrunStrategy(coreLabelOverrunStrategy)

        /**
         * Null gives null; JvmName keeps this overload from clashing with the non-null one on the
         * JVM.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelOverrunStrategy: CoreLabelOverrunStrategy?): LabelOverrunStrategy? = coreLabelOverrunStrategy?.let(::LabelOverrunStrategy)
    }
}
