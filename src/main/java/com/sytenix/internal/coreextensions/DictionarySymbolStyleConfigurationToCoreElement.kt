/*
 * Casts an untyped input to DictionarySymbolStyleConfiguration and returns
 * getCoreElementForDictionarySymbolStyleConfiguration's CoreElement. Because the cast is
 * unconditional, a null input or any other type throws before conversion.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.symbology.DictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.getCoreElementForDictionarySymbolStyleConfiguration

internal object DictionarySymbolStyleConfigurationToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForDictionarySymbolStyleConfiguration(input as DictionarySymbolStyleConfiguration)
    }
}
