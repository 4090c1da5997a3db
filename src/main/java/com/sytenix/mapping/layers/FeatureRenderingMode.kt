/*
 * Maps core feature rendering modes onto a sealed public type, with STATIC as the only mode given
 * a public object.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreFeatureRenderingMode

public sealed class FeatureRenderingMode(internal val coreFeatureRenderingMode: CoreFeatureRenderingMode) {
    public object Static : FeatureRenderingMode(CoreFeatureRenderingMode.STATIC)

    public object Factory {
        public fun convertToPublic(coreFeatureRenderingMode: CoreFeatureRenderingMode): FeatureRenderingMode {
            // Any core value other than STATIC throws IllegalArgumentException rather than
            // returning null.
            return when (coreFeatureRenderingMode) {
                CoreFeatureRenderingMode.STATIC -> Static
                else -> throw IllegalArgumentException("Could not convert internal CoreFeatureRenderingMode enum value to public type.")
            }
        }
    }
}
