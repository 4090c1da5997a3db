/*
 * Wraps a core NMEA fix type in a new object per conversion. The nullable overload, renamed on the
 * JVM, turns null into null.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreNmeaFixType

public class NmeaFixType internal constructor(internal val coreNmeaFixType: CoreNmeaFixType) {
    public object Factory {
        public fun convertToPublic(coreNmeaFixType: CoreNmeaFixType): NmeaFixType = NmeaFixType(coreNmeaFixType)

        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreNmeaFixType: CoreNmeaFixType?): NmeaFixType? = coreNmeaFixType?.let(::NmeaFixType)
    }
}
