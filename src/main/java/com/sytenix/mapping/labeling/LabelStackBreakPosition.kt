/*
 * Wraps a core label stack break position value; Factory converts each core value into a new
 * public wrapper.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelStackBreakPosition

public class LabelStackBreakPosition internal constructor(internal val coreLabelStackBreakPosition: CoreLabelStackBreakPosition) {
    public object Factory {
        public fun convertToPublic(coreLabelStackBreakPosition: CoreLabelStackBreakPosition): LabelStackBreakPosition = LabelStackBreakPosition(coreLabelStackBreakPosition)

        /**
         * Null gives null; JvmName is required since both overloads erase to the same JVM
         * signature.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelStackBreakPosition: CoreLabelStackBreakPosition?): LabelStackBreakPosition? = coreLabelStackBreakPosition?.let(::LabelStackBreakPosition)
    }
}
