/*
 * Wraps a core renderer type; each Factory call builds a new wrapper, and null stays null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererType

public class RendererType internal constructor(internal val coreRendererType: CoreRendererType) {
    public object Factory {
        public fun convertToPublic(coreRendererType: CoreRendererType): RendererType = RendererType(coreRendererType)

        /**
         * Renamed for the JVM, where both overloads erase to one signature.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreRendererType: CoreRendererType?): RendererType? = coreRendererType?.let(::RendererType)
    }
}
