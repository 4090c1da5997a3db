/*
 * Wraps a core rotation type; each Factory call builds a new wrapper, and null stays null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRotationType

public class RotationType internal constructor(internal val coreRotationType: CoreRotationType) {
    public object Factory {
        public fun convertToPublic(coreRotationType: CoreRotationType): RotationType = RotationType(coreRotationType)

        /**
         * Renamed for the JVM, where both overloads erase to one signature.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreRotationType: CoreRotationType?): RotationType? = coreRotationType?.let(::RotationType)
    }
}
