/*
 * Mirrors the core geotrigger type enum as a sealed class: FenceGeotrigger holds its core value,
 * and Factory maps core values back to public ones.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerType

/**
 * Represents the types of geotriggers.
 */
public sealed class GeotriggerType(internal val coreGeotriggerType: CoreGeotriggerType) {

    internal object Factory {
        fun convertToPublic(coreGeotriggerType: CoreGeotriggerType): GeotriggerType {
            return when (coreGeotriggerType) {
                // Any core value other than FENCEGEOTRIGGER throws IllegalArgumentException.
                CoreGeotriggerType.FENCEGEOTRIGGER -> FenceGeotrigger
                else -> throw IllegalArgumentException("Could not convert internal CoreGeotriggerType enum value to public " +
                        "type.")
            }
        }
    }

    /**
     * Represents the geotrigger type of a fence geotrigger, [FenceGeotrigger].
     */
    public object FenceGeotrigger : GeotriggerType(CoreGeotriggerType.FENCEGEOTRIGGER)
}
