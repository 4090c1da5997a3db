/*
 * Wraps a core lighting mode; each Factory call builds a new wrapper, and null stays null.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLightingMode

public class LightingMode internal constructor(internal val coreLightingMode: CoreLightingMode) {
    public object Factory {
        public fun convertToPublic(coreLightingMode: CoreLightingMode): LightingMode = LightingMode(coreLightingMode)

        /**
         * Renamed for the JVM, where both overloads erase to one signature.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreLightingMode: CoreLightingMode?): LightingMode? = coreLightingMode?.let(::LightingMode)
    }
}
