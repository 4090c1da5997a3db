/*
 * Maps core symbol style type values onto a sealed set of singleton public types, each keeping its
 * core value, with Factory turning a core value back into its singleton.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolStyleType

/**
 * The type of a SymbolStyle.
 */
public sealed class SymbolStyleType(
    internal val coreSymbolStyleType: CoreSymbolStyleType
) {

    /**
     * A symbol style.
     */
    public object SymbolStyle : SymbolStyleType(CoreSymbolStyleType.SYMBOLSTYLE)

    /**
     * A dictionary symbol style.
     */
    public object DictionarySymbolStyle : SymbolStyleType(CoreSymbolStyleType.DICTIONARYSYMBOLSTYLE)

    /**
     * The style type is not known.
     */
    public object Unknown : SymbolStyleType(CoreSymbolStyleType.UNKNOWN)

    internal object Factory {
        /**
         * Each core value maps to one shared object, so results can be compared by identity.
         */
        fun convertToPublic(coreSymbolStyleType: CoreSymbolStyleType): SymbolStyleType {
            return when (coreSymbolStyleType) {
                CoreSymbolStyleType.SYMBOLSTYLE -> SymbolStyle
                CoreSymbolStyleType.DICTIONARYSYMBOLSTYLE -> DictionarySymbolStyle
                CoreSymbolStyleType.UNKNOWN -> Unknown
                else -> {
                    // Any core value other than the three listed throws IllegalArgumentException
                    // rather than falling back to Unknown.
                    throw IllegalArgumentException("Could not convert internal CoreSymbolStyleType enum value to public type.")
                }
            }
        }
    }
}
