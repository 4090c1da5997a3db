package com.sytenix.mapping.symbology

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionarySymbolStyle
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.PortalItem
import java.util.concurrent.CancellationException

/**
 * A symbol style backed by a symbol dictionary.
 */
public class DictionarySymbolStyle internal constructor(
    internal val coreDictionarySymbolStyle: CoreDictionarySymbolStyle
): SymbolStyle(coreDictionarySymbolStyle) {

    public constructor(portalItem: PortalItem) : this(
        CoreDictionarySymbolStyle(portalItem.corePortalItem)
    ) {
        _portalItem = portalItem
    }

    /**
     * The collection of configurable properties for a symbol dictionary.
     */
    public val configurations: List<DictionarySymbolStyleConfiguration> get() {
        // Converted on every read with no caching, so each call returns a new list.
        return coreDictionarySymbolStyle.configurations.convertToPublic()
    }

    /**
     * The name of the symbol dictionary.
     */
    public val dictionaryName: String get() {
        return coreDictionarySymbolStyle.dictionaryName
    }

    /**
     * Searches for and returns a symbol for the given set of keys and values.
     */
    public suspend fun getSymbol(attributes: Map<String, Any?>): Result<Symbol> {
        // runCatching also catches CancellationException, which is why it is checked for below
        // before returning.
        val result = runCatching {
            // A null wrapper or symbol fails the !! and is returned as a failed Result, not
            // thrown.
            CoreTaskWrapper.Factory.convertToPublic(
                coreDictionarySymbolStyle.getSymbolAsync(
                    attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT)
                )
            )!!.await { coreElement ->
                Symbol.Factory.convertToPublic(coreElement.valueAsSymbol)!!
            }
        }
        // Cancellation is rethrown rather than reported as a failed result.
        val exception = result.exceptionOrNull()
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        // Every failure other than cancellation reaches the caller as Result.failure.
        return result
    }

    /**
     * The symbology field names of the symbol dictionary.
     * The symbology field names are used for the symbology field overrides as the dictionary fields.
     */
    public val symbologyFieldNames: List<String> get() {
        // Converted on every read; the names feed the keys of
        // DictionaryRenderer.symbologyFieldOverrides.
        return coreDictionarySymbolStyle.symbologyFieldNames.convertToPublic()
    }

    /**
     * The text field names of the symbol dictionary.
     * The text field names are used for the text field overrides as the dictionary fields.
     */
    public val textFieldNames: List<String> get() {
        // Converted on every read; the names feed the keys of
        // DictionaryRenderer.textFieldOverrides.
        return coreDictionarySymbolStyle.textFieldNames.convertToPublic()
    }

    public companion object {

        /**
         * Creates a style from a symbol dictionary file at the given [styleFile] path.
         */
        public fun createFromFile(styleFile: String): DictionarySymbolStyle {
            // Throws NullPointerException if the created core style cannot be wrapped.
            return Factory.convertToPublic(
                CoreDictionarySymbolStyle.createFromFile(
                    styleFile
                )
            )!!
        }

        /**
         * Creates a style from the web style at the given [webStyleUrl].
         */
        public fun createFromUrl(webStyleUrl: String): DictionarySymbolStyle {
            return Factory.convertToPublic(
                CoreDictionarySymbolStyle.createDictionarySymbolStyleFromURL(
                    webStyleUrl
                )
            )!!
        }
    }

    /**
     * A WrappingFactory, unlike DictionaryRenderer.Factory, and no constructor here calls a cache
     * step.
     */
    public object Factory : WrappingFactory<CoreDictionarySymbolStyle, DictionarySymbolStyle>(
        ::DictionarySymbolStyle
    )
}
