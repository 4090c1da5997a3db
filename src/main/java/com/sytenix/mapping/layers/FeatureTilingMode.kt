/*
 * Wraps a core feature tiling mode value; Factory converts each core value into a new wrapper.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreFeatureTilingMode

public class FeatureTilingMode internal constructor(internal val coreFeatureTilingMode: CoreFeatureTilingMode) {
    public object Factory {
        public fun convertToPublic(coreFeatureTilingMode: CoreFeatureTilingMode): FeatureTilingMode = FeatureTilingMode(coreFeatureTilingMode)

        /**
         * Returns null for null; JvmName keeps this overload apart from the non-null one on the
         * JVM.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreFeatureTilingMode: CoreFeatureTilingMode?): FeatureTilingMode? = coreFeatureTilingMode?.let(::FeatureTilingMode)
    }
}
