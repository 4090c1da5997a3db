package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyleLanguageStrategy
import java.util.Locale

/**
 * BasemapStyleLanguageStrategy is a set of possible language strategies that can be used in [BasemapStyleParameters] to
 * specify the language of label strings within styled basemap layers.
 *
 * For more information see [BasemapStyleParameters.languageStrategy].
 */
public sealed class BasemapStyleLanguageStrategy(
    internal val coreBasemapStyleLanguageStrategy: CoreBasemapStyleLanguageStrategy
) {

    /**
     * Default language for the tiles requested.
     */
    public object Default : BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.DEFAULT)

    /**
     * Specific language for the tiles requested, given as a [Locale].
     */
    public data class Specific(val locale: Locale) :
        BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.DEFAULT)

    /**
     * Configure the service to return map labels in the local language.
     */
    public object Local : BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.LOCAL)

    /**
     * Configure the service to return map labels in the application's language.
     */
    public data object ApplicationLocale : BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.APPLICATIONLOCALE)

    /**
     * Configure the service to return map labels in the global language. For example, English.
     */
    public object Global : BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.GLOBAL)

    /**
     * An object containing static methods for BasemapStyleLanguageStrategy instances.
     */
    public object Factory {

        /**
         * Returns the public API approximation of the given [coreBasemapStyleLanguageStrategy].
         *
         * @param coreBasemapStyleLanguageStrategy a [CoreBasemapStyleLanguageStrategy] to wrap
         */
        public fun convertToPublic(coreBasemapStyleLanguageStrategy: CoreBasemapStyleLanguageStrategy): BasemapStyleLanguageStrategy {
            // The core enum has no specific-language value, so this never returns Specific. A
            // Specific strategy uses DEFAULT on the core side, and BasemapStyleParameters passes
            // its locale on separately as a language tag. A new core value breaks this exhaustive
            // when until a branch is added for it.
            return when (coreBasemapStyleLanguageStrategy) {
                // When only the core value is known, a Specific strategy reads back here as
                // Default.
                CoreBasemapStyleLanguageStrategy.DEFAULT -> Default
                CoreBasemapStyleLanguageStrategy.GLOBAL -> Global
                CoreBasemapStyleLanguageStrategy.LOCAL -> Local
                CoreBasemapStyleLanguageStrategy.APPLICATIONLOCALE -> ApplicationLocale
            }
        }
    }
}
