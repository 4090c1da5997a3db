/*
 * Wraps a core wrap-around mode; each Factory call builds a new wrapper, and null stays null.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreWrapAroundMode

public class WrapAroundMode internal constructor(internal val coreWrapAroundMode: CoreWrapAroundMode) {
    public object Factory {
        public fun convertToPublic(coreWrapAroundMode: CoreWrapAroundMode): WrapAroundMode = WrapAroundMode(coreWrapAroundMode)

        /**
         * Both overloads erase to one JVM signature, so this name keeps them apart.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreWrapAroundMode: CoreWrapAroundMode?): WrapAroundMode? = coreWrapAroundMode?.let(::WrapAroundMode)
    }
}
