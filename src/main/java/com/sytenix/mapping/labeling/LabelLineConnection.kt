/*
 * Wraps a core label line connection value; Factory converts each core value into a new wrapper.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelLineConnection

public class LabelLineConnection internal constructor(internal val coreLabelLineConnection: CoreLabelLineConnection) {
    public object Factory {
        public fun convertToPublic(coreLabelLineConnection: CoreLabelLineConnection): LabelLineConnection = LabelLineConnection(coreLabelLineConnection)

        /**
         * Null input gives null; JvmName keeps this overload's JVM name apart from the non-null
         * one.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLabelLineConnection: CoreLabelLineConnection?): LabelLineConnection? = coreLabelLineConnection?.let(::LabelLineConnection)
    }
}
