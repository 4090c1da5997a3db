/*
 * Turns a core symbol style into its public wrapper by checking the core object's type: dictionary
 * styles go to the dictionary factory, and plain styles go to the base wrapping factory built with
 * the SymbolStyleImpl constructor.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreDictionarySymbolStyle
import com.sytenix.internal.jni.CoreSymbolStyle
import com.sytenix.internal.jni.CoreSymbolStyleType
import com.sytenix.internal.wrapping.WrappingFactory

public open class SymbolStyleFactory: WrappingFactory<CoreSymbolStyle, SymbolStyle>(::SymbolStyleImpl) {
    override fun convertToPublic(coreObject: CoreSymbolStyle?): SymbolStyle? {
        var symbolStyle: SymbolStyle? = null
        if (coreObject != null) {
            // A null input, or any type other than the two below, returns null.
            when (val objectType = coreObject.objectType) {
                CoreSymbolStyleType.DICTIONARYSYMBOLSTYLE -> {
                    // The cast holds because the core reported the dictionary type.
                    symbolStyle = DictionarySymbolStyle.Factory.convertToPublic(
                        coreObject as CoreDictionarySymbolStyle
                    )!!
                }
                CoreSymbolStyleType.SYMBOLSTYLE -> {
                    symbolStyle = super.convertToPublic(coreObject)
                }
                else -> {}
            }
        }
        return symbolStyle
    }
}
