/*
 * Wraps a core label repeat strategy value; Factory converts each core value into a new wrapper.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelRepeatStrategy

public class LabelRepeatStrategy internal constructor(internal val coreLabelRepeatStrategy: CoreLabelRepeatStrategy) {
    public object Factory {
        public fun convertToPublic(coreLabelRepeatStrategy: CoreLabelRepeatStrategy): LabelRepeatStrategy = LabelRepeatStrategy(coreLabelRepeatStrategy)

        /**
         * Null in, null out; JvmName prevents a JVM signature clash with the non-null overload.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelRepeatStrategy: CoreLabelRepeatStrategy?): LabelRepeatStrategy? = coreLabelRepeatStrategy?.let(::LabelRepeatStrategy)
    }
}
