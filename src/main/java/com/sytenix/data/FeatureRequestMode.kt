/*
 * Maps the core feature request mode onto a sealed public type, with one singleton for each
 * supported core value.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureRequestMode

public sealed class FeatureRequestMode(internal val coreFeatureRequestMode: CoreFeatureRequestMode) {
    public object OnInteractionCache : FeatureRequestMode(CoreFeatureRequestMode.ONINTERACTIONCACHE)

    public object Factory {
        /**
         * Only ONINTERACTIONCACHE maps. Any other core value throws IllegalArgumentException
         * instead of returning a default.
         */
        public fun convertToPublic(coreFeatureRequestMode: CoreFeatureRequestMode): FeatureRequestMode {
            return when (coreFeatureRequestMode) {
                CoreFeatureRequestMode.ONINTERACTIONCACHE -> OnInteractionCache
                else -> throw IllegalArgumentException("Could not convert internal CoreFeatureRequestMode enum value to public type.")
            }
        }
    }
}
