/*
 * Wraps a core label text orientation value; Factory converts each core value into a new wrapper.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelTextOrientation

public class LabelTextOrientation internal constructor(internal val coreLabelTextOrientation: CoreLabelTextOrientation) {
    public object Factory {
        public fun convertToPublic(coreLabelTextOrientation: CoreLabelTextOrientation): LabelTextOrientation = LabelTextOrientation(coreLabelTextOrientation)

        /**
         * Null in gives null out; JvmName stops a JVM signature clash with the non-null overload.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelTextOrientation: CoreLabelTextOrientation?): LabelTextOrientation? = coreLabelTextOrientation?.let(::LabelTextOrientation)
    }
}
