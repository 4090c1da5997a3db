package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCompositeSymbol
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A composite symbol wraps up a number of other symbols (such as marker, line and fill symbols). It
 * is typically used with a vector tile layer and multi-layer composite features.
 */
public class CompositeSymbol(
    internal val coreCompositeSymbol: CoreCompositeSymbol,
    addToCache: Boolean,
) : Symbol(coreCompositeSymbol) {

    /**
     * Symbols are copied into a core SYMBOL vector when the object is built; by default that
     * vector is empty. Passing true registers this wrapper in the cache against the new core
     * symbol.
     */
    public constructor(
        symbols: Iterable<Symbol> = mutableListOf(),
    ) : this(CoreCompositeSymbol(
        symbols.createCoreVector(CoreElementType.SYMBOL)
    ), true)

    /**
     * Only registers when asked, so wrappers built by Factory follow the flag it supplies.
     */
    init {
        if (addToCache) {
            Factory.cache(coreCompositeSymbol, this)
        }
    }

    /**
     * The list of symbols.
     */
    public val symbols: List<Symbol>
        get() {
            // Wrapped lazily on first access
            if (!::_symbols.isInitialized) {
                // Wrapped on the first read only. Every later read returns the same list instance.
                _symbols = coreCompositeSymbol.symbols.convertToPublic<Symbol>()
            }
            return _symbols
        }
    private lateinit var _symbols: MutableListImpl<Symbol>

    /**
     * Clones the symbol and returns the clone.
     */
    override fun clone(): CompositeSymbol =
        Factory.convertToPublic(coreCompositeSymbol.clone() as CoreCompositeSymbol)!!

    /**
     * A caching factory, so a core composite symbol converts back to the wrapper already
     * registered for it.
     */
    public object Factory : WrapperCachingFactory<CoreCompositeSymbol, CompositeSymbol>({ core, addToCache -> CompositeSymbol(core, addToCache) })

}
