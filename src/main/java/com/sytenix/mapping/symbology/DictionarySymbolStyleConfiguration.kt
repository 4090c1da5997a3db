package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreDictionarySymbolStyleConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A single configuration item representing a configurable property for a symbol dictionary.
 */
public class DictionarySymbolStyleConfiguration internal constructor(
    coreDictionarySymbolStyleConfiguration: CoreDictionarySymbolStyleConfiguration
) {
    internal val coreDictionarySymbolStyleConfiguration = coreDictionarySymbolStyleConfiguration

    /**
     * The list of domain values of the configuration.
     */
    public val domain: List<Any?> get() = coreDictionarySymbolStyleConfiguration.domain.convertToPublic()

    /**
     * The descriptive info string of the configuration.
     */
    public val info: String get() = coreDictionarySymbolStyleConfiguration.info

    /**
     * The name of the configuration.
     */
    public val name: String get() = coreDictionarySymbolStyleConfiguration.name

    /**
     * lateinit because the value is read lazily; it is never null, and a null core value fails the
     * !! on first read.
     */
    private lateinit var _value: Any

    /**
     * The current value of the configuration.
     */
    public var value: Any
        get() {
            // Read from the core once and kept, so changes made to the core configuration
            // elsewhere after that are not seen here.
            if (!this::_value.isInitialized)
                _value = coreDictionarySymbolStyleConfiguration.value.convertToPublic()!!
            return _value
        }
        set(value) {
            // Cache and core are written together; the value is converted to a core element for
            // the core.
            _value = value
            coreDictionarySymbolStyleConfiguration.value = value.coreElement
        }

    public object Factory : WrappingFactory<CoreDictionarySymbolStyleConfiguration, DictionarySymbolStyleConfiguration>(
        ::DictionarySymbolStyleConfiguration
    )
}
