/*
 * Wraps a core symbol type; each Factory call builds a new wrapper, and null stays null.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolType

public class SymbolType internal constructor(internal val coreSymbolType: CoreSymbolType) {
    public object Factory {
        public fun convertToPublic(coreSymbolType: CoreSymbolType): SymbolType = SymbolType(coreSymbolType)

        /**
         * Renamed for the JVM, where both overloads share one signature.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreSymbolType: CoreSymbolType?): SymbolType? = coreSymbolType?.let(::SymbolType)
    }
}
