/*
 * Exposes a core unsupported-symbol object as a public Symbol, cached against that core object
 * when addToCache is true; clone wraps a copy of the core object through the same factory.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreUnsupportedSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents an unsupported symbol.
 */
public class UnsupportedSymbol internal constructor(
    internal val coreUnsupportedSymbol: CoreUnsupportedSymbol,
    addToCache: Boolean
) : Symbol(coreUnsupportedSymbol) {
    internal object Factory :
        WrapperCachingFactory<CoreUnsupportedSymbol, UnsupportedSymbol>(::UnsupportedSymbol)

    init {
        if (addToCache) Factory.cache(coreUnsupportedSymbol, this)
    }

    /**
     * Creates a clone of this unsupported symbol.
     */
    override fun clone(): UnsupportedSymbol {
        // The cast gives the factory its expected core type, and !! throws if it returns null.
        return Factory.convertToPublic(coreUnsupportedSymbol.clone() as CoreUnsupportedSymbol)!!
    }
}
