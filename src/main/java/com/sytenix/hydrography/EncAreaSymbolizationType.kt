package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCAreaSymbolizationType

/**
 * Specifies area symbolization detail options for an ENC layer.
 */
public sealed class EncAreaSymbolizationType(
    internal val coreEncAreaSymbolizationType: CoreENCAreaSymbolizationType
) {

    /**
     * Symbolized area symbolization.
     */
    public object Symbolized : EncAreaSymbolizationType(CoreENCAreaSymbolizationType.SYMBOLIZED)

    /**
     * Plain area symbolization.
     */
    public object Plain : EncAreaSymbolizationType(CoreENCAreaSymbolizationType.PLAIN)

    /**
     * Turns a core value back into the matching public singleton object.
     */
    public object Factory {
        /**
         * Converts a [CoreENCAreaSymbolizationType] enum value to a [EncAreaSymbolizationType] type.
         */
        public fun convertToPublic(coreEncAreaSymbolizationType: CoreENCAreaSymbolizationType): EncAreaSymbolizationType =
            when (coreEncAreaSymbolizationType) {
                // Each core value maps to one shared object, so results can be compared by
                // identity. Any other core value throws IllegalArgumentException instead of
                // returning null.
                CoreENCAreaSymbolizationType.SYMBOLIZED -> Symbolized
                CoreENCAreaSymbolizationType.PLAIN -> Plain
                else -> throw IllegalArgumentException("Could not convert internal CoreENCAreaSymbolizationType enum value to public type.")
            }
    }
}
