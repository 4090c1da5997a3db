/*
 * Mirrors the core feature service session type with a sealed class holding one object, Transient,
 * which keeps its core value.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFeatureServiceSessionType

public sealed class FeatureServiceSessionType(internal val coreFeatureServiceSessionType: CoreFeatureServiceSessionType) {
    public object Transient : FeatureServiceSessionType(CoreFeatureServiceSessionType.TRANSIENT)

    public object Factory {
        public fun convertToPublic(coreFeatureServiceSessionType: CoreFeatureServiceSessionType): FeatureServiceSessionType {
            // Only TRANSIENT maps, so every other core value throws IllegalArgumentException.
            return when (coreFeatureServiceSessionType) {
                CoreFeatureServiceSessionType.TRANSIENT -> Transient
                else -> throw IllegalArgumentException("Could not convert internal CoreFeatureServiceSessionType enum value to public type.")
            }
        }
    }
}
