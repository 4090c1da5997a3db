/*
 * Wraps a core label stack alignment value; Factory converts each core value into a new wrapper.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackAlignment

public class LabelStackAlignment internal constructor(internal val coreLabelStackAlignment: CoreLabelStackAlignment) {
    public object Factory {
        public fun convertToPublic(coreLabelStackAlignment: CoreLabelStackAlignment): LabelStackAlignment = LabelStackAlignment(coreLabelStackAlignment)

        /**
         * Returns null for null; JvmName keeps this overload distinct from the non-null one on the
         * JVM.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelStackAlignment: CoreLabelStackAlignment?): LabelStackAlignment? = coreLabelStackAlignment?.let(::LabelStackAlignment)
    }
}
