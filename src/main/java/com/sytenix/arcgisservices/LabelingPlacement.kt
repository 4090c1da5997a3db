/*
 * Wraps a core labeling placement. Factory has a non-null overload and a nullable one that returns
 * null for null.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreLabelingPlacement

public class LabelingPlacement internal constructor(internal val coreLabelingPlacement: CoreLabelingPlacement) {
    public object Factory {
        public fun convertToPublic(coreLabelingPlacement: CoreLabelingPlacement): LabelingPlacement = LabelingPlacement(coreLabelingPlacement)

        /**
         * Gets a separate JVM name because both overloads erase to the same signature.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelingPlacement: CoreLabelingPlacement?): LabelingPlacement? = coreLabelingPlacement?.let(::LabelingPlacement)
    }
}
