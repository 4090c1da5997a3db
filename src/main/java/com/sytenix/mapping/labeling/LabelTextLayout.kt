/*
 * Wraps a core label text layout value; Factory converts each core value to a wrapper.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelTextLayout

public class LabelTextLayout internal constructor(internal val coreLabelTextLayout: CoreLabelTextLayout) {
    public object Factory {
        public fun convertToPublic(coreLabelTextLayout: CoreLabelTextLayout): LabelTextLayout = LabelTextLayout(coreLabelTextLayout)

        /**
         * Returns null for null; JvmName keeps both overloads apart on the JVM.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelTextLayout: CoreLabelTextLayout?): LabelTextLayout? = coreLabelTextLayout?.let(::LabelTextLayout)
    }
}
