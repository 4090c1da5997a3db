/*
 * Wraps a core NMEA accuracy type in a new public object on each conversion. The nullable overload
 * has its own JVM name and turns null into null.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreNmeaAccuracyType

public class NmeaAccuracyType internal constructor(internal val coreNmeaAccuracyType: CoreNmeaAccuracyType) {
    public object Factory {
        public fun convertToPublic(coreNmeaAccuracyType: CoreNmeaAccuracyType): NmeaAccuracyType = NmeaAccuracyType(coreNmeaAccuracyType)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreNmeaAccuracyType: CoreNmeaAccuracyType?): NmeaAccuracyType? = coreNmeaAccuracyType?.let(::NmeaAccuracyType)
    }
}
