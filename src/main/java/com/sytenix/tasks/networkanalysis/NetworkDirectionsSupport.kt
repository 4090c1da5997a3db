/*
 * Wraps a CoreNetworkDirectionsSupport in a public type that Factory builds, and the second
 * overload maps null input to null.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreNetworkDirectionsSupport

public class NetworkDirectionsSupport internal constructor(internal val coreNetworkDirectionsSupport: CoreNetworkDirectionsSupport) {
    public object Factory {
        /**
         * Each call makes a new wrapper, so two calls on one core value give distinct references.
         */
        public fun convertToPublic(coreNetworkDirectionsSupport: CoreNetworkDirectionsSupport): NetworkDirectionsSupport = NetworkDirectionsSupport(coreNetworkDirectionsSupport)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreNetworkDirectionsSupport: CoreNetworkDirectionsSupport?): NetworkDirectionsSupport? = coreNetworkDirectionsSupport?.let(::NetworkDirectionsSupport)
    }
}
