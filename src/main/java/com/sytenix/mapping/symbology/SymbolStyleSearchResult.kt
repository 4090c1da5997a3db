package com.sytenix.mapping.symbology

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSymbolStyleSearchResult
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * The result of a SymbolStyle search. This holds the information needed to access the queried symbol.
 */
public class SymbolStyleSearchResult(internal val coreSymbolStyleSearchResult: CoreSymbolStyleSearchResult) {

    /**
     * The category associated with the symbol.
     */
    public val category: String get() = coreSymbolStyleSearchResult.category

    /**
     * The key associated with the symbol.
     */
    public val key: String get() = coreSymbolStyleSearchResult.key

    /**
     * The name of the search result.
     */
    public val name: String get() = coreSymbolStyleSearchResult.name

    /**
     * The symbol in the symbol style search result.
     */
    public suspend fun getSymbol(): Result<Symbol> = runCatching {
        // The non-null assertion throws if conversion yields null, and runCatching turns that into
        // a failed result.
        val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreSymbolStyleSearchResult.getSymbolAsync())!!
        taskWrapper.await { coreElement ->
            Symbol.Factory.convertToPublic(coreElement.valueAsSymbol)!!
        }
    }.also { result ->
        // cancellation is not reported as a failed result but rethrown
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException, so it is rethrown here to keep coroutine
        // cancellation working instead of returning it as a failure.
        if (exception is CancellationException) {
            throw exception
        }
    }

    /**
     * The class of the symbol associated with this search result.
     */
    public val symbolClass: String get() = coreSymbolStyleSearchResult.symbolClass

    /**
     * The list of tags from the symbol search result.
     */
    public val tags: List<String> get() = coreSymbolStyleSearchResult.tags.convertToPublic()

    internal object Factory :
        WrappingFactory<CoreSymbolStyleSearchResult, SymbolStyleSearchResult>(::SymbolStyleSearchResult)
}
