/*
 * Wraps a core label line orientation value; Factory converts each core value into a fresh
 * wrapper.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelLineOrientation

public class LabelLineOrientation internal constructor(internal val coreLabelLineOrientation: CoreLabelLineOrientation) {
    public object Factory {
        public fun convertToPublic(coreLabelLineOrientation: CoreLabelLineOrientation): LabelLineOrientation = LabelLineOrientation(coreLabelLineOrientation)

        /**
         * Returns null for null; JvmName avoids a JVM signature clash with the non-null overload
         * above.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelLineOrientation: CoreLabelLineOrientation?): LabelLineOrientation? = coreLabelLineOrientation?.let(::LabelLineOrientation)
    }
}
