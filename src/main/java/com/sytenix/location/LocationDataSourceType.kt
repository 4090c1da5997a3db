/*
 * Wraps a core location data source type in a new public object on each conversion. Two overloads
 * serve non-null and nullable core values.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationDataSourceType

public class LocationDataSourceType internal constructor(internal val coreLocationDataSourceType: CoreLocationDataSourceType) {
    public object Factory {
        public fun convertToPublic(coreLocationDataSourceType: CoreLocationDataSourceType): LocationDataSourceType = LocationDataSourceType(coreLocationDataSourceType)

        /**
         * Both overloads erase to the same JVM signature, so this one needs its own JVM name. A
         * null core value gives null.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLocationDataSourceType: CoreLocationDataSourceType?): LocationDataSourceType? = coreLocationDataSourceType?.let(::LocationDataSourceType)
    }
}
