/*
 * Turns a CoreTravelDirection into a public TravelDirection, creating a new wrapper on every call.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreTravelDirection

public class TravelDirection internal constructor(internal val coreTravelDirection: CoreTravelDirection) {
    public object Factory {
        public fun convertToPublic(coreTravelDirection: CoreTravelDirection): TravelDirection = TravelDirection(coreTravelDirection)

        /**
         * For a null argument this returns null without constructing anything; the JVM name keeps
         * it apart from the non-null overload.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreTravelDirection: CoreTravelDirection?): TravelDirection? = coreTravelDirection?.let(::TravelDirection)
    }
}
