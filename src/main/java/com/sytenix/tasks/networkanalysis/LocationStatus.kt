/*
 * Turns a CoreLocationStatus into a public LocationStatus, with a second overload that maps null
 * to null.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreLocationStatus

public class LocationStatus internal constructor(internal val coreLocationStatus: CoreLocationStatus) {
    public object Factory {
        public fun convertToPublic(coreLocationStatus: CoreLocationStatus): LocationStatus = LocationStatus(coreLocationStatus)

        /**
         * Nullability is erased on the JVM, so this overload needs its own name to avoid clashing
         * with the other.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLocationStatus: CoreLocationStatus?): LocationStatus? = coreLocationStatus?.let(::LocationStatus)
    }
}
