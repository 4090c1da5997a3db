package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyleParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * BasemapStyleParameters is a consolidation of extra optional parameters that can be passed along when requesting styles
 * from Basemap Styles Service.
 */
public class BasemapStyleParameters internal constructor(internal val coreBasemapStyleParameters: CoreBasemapStyleParameters) {

    public constructor() : this(CoreBasemapStyleParameters())

    public var languageStrategy: BasemapStyleLanguageStrategy
        get() {
            val strategy = _languageStrategy
            // Only a Specific value is answered from the field, because the core cannot hold it.
            // Every other value is read from the core on each call.
            return if (strategy is BasemapStyleLanguageStrategy.Specific) {
                strategy
            } else {
                BasemapStyleLanguageStrategy.Factory.convertToPublic(coreBasemapStyleParameters.languageStrategy)
            }
        }
        set(value) {
            // The core strategy has no Specific value, so a Specific strategy is kept here and passed on
            // as a language tag; any other strategy clears the specific language and goes to the core.
            if (value is BasemapStyleLanguageStrategy.Specific) {
                _languageStrategy = value
                // For example, Locale.CANADA_FRENCH becomes "fr-CA".
                specificLanguage = value.locale.toLanguageTag()
                coreBasemapStyleParameters.languageStrategy = value.coreBasemapStyleLanguageStrategy
            } else {
                _languageStrategy = value
                specificLanguage = ""
                coreBasemapStyleParameters.languageStrategy = value.coreBasemapStyleLanguageStrategy
            }
        }

    /**
     * Backing field for [languageStrategy], holding a [BasemapStyleLanguageStrategy.Specific] value
     * that the core parameters cannot represent.
     */
    private var _languageStrategy: BasemapStyleLanguageStrategy? = null
    
    /**
     * Specific language for the tiles requested, as an IETF BCP 47 language tag.
     */
    internal var specificLanguage: String
        get() = coreBasemapStyleParameters.specificLanguage
        set(value) {
            coreBasemapStyleParameters.specificLanguage = value
        }
    
    /**
     * The worldview of the basemap tiles to request.
     *
     * @see [Worldview]
     */
    private var _worldview: Worldview? = null
    public var worldview: Worldview?
        get() {
            // The first non-null wrapper is kept so that later reads return the same instance. A
            // null result is not kept, so the core is asked again on the next read.
            return _worldview ?: Worldview.Factory.convertToPublic(coreBasemapStyleParameters.worldview).also {
                _worldview = it
            }
        }
        set(value) {
            _worldview = value
            // Setting null drops the kept wrapper and passes null on to the core.
            coreBasemapStyleParameters.worldview = value?.coreWorldview
        }

    /**
     *  An instance factory for creating [BasemapStyleParameters] instances.
     */
    public object Factory : WrappingFactory<CoreBasemapStyleParameters, BasemapStyleParameters>(
        ::BasemapStyleParameters
    )
}
