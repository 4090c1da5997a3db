package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCColorScheme

/**
 * Specifies the ENC color scheme.
 */
public sealed class EncColorScheme(internal val coreEncColorScheme: CoreENCColorScheme) {

    /**
     * Day color scheme.
     */
    public object Day : EncColorScheme(CoreENCColorScheme.DAY)

    /**
     * Dusk color scheme.
     */
    public object Dusk : EncColorScheme(CoreENCColorScheme.DUSK)

    /**
     * Night color scheme.
     */
    public object Night : EncColorScheme(CoreENCColorScheme.NIGHT)

    public object Factory {
        /**
         * Converts a [CoreENCColorScheme] enum value to a [EncColorScheme] type.
         */
        public fun convertToPublic(coreEncColorScheme: CoreENCColorScheme): EncColorScheme =
            when (coreEncColorScheme) {
                // Every call returns the same object for a given core value. Core values with no
                // case here throw IllegalArgumentException.
                CoreENCColorScheme.DAY -> Day
                CoreENCColorScheme.DUSK -> Dusk
                CoreENCColorScheme.NIGHT -> Night
                else -> throw IllegalArgumentException("Could not convert internal CoreENCColorScheme enum value to public type.")
            }
    }
}
