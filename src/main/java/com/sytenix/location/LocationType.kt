/*
 * Wraps a core location type in a new public object per conversion. The nullable overload, renamed
 * on the JVM, turns null into null.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationType

public class LocationType internal constructor(internal val coreLocationType: CoreLocationType) {
    public object Factory {
        public fun convertToPublic(coreLocationType: CoreLocationType): LocationType = LocationType(coreLocationType)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLocationType: CoreLocationType?): LocationType? = coreLocationType?.let(::LocationType)
    }
}
