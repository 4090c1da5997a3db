package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleRenderer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A renderer that draws every graphic or feature with the same [symbol].
 */
public class SimpleRenderer internal constructor(
    internal val coreSimpleRenderer: CoreSimpleRenderer,
    addToCache: Boolean
) : Renderer(coreSimpleRenderer) {

    init {
        if (addToCache) Factory.cache(coreSimpleRenderer, this)
    }

    /**
     * Creates a simple renderer drawing with [symbol] (nothing is drawn while it is null).
     */
    public constructor(symbol: Symbol? = null) : this(CoreSimpleRenderer(symbol?.coreSymbol), true)

    /**
     * The symbol everything is drawn with.
     */
    public var symbol: Symbol?
        get() = Symbol.Factory.convertToPublic(coreSimpleRenderer.symbol)
        set(value) = coreSimpleRenderer.setSymbol(value?.coreSymbol)

    /**
     * The label for the symbol in a legend.
     */
    public var label: String
        get() = coreSimpleRenderer.label
        set(value) = coreSimpleRenderer.setLabel(value)

    /**
     * The description for the symbol in a legend.
     */
    public var description: String
        get() = coreSimpleRenderer.description
        set(value) = coreSimpleRenderer.setDescription(value)

    override fun clone(): SimpleRenderer =
        Factory.convertToPublic(coreSimpleRenderer.clone() as CoreSimpleRenderer)!!

    internal object Factory : WrapperCachingFactory<CoreSimpleRenderer, SimpleRenderer>(::SimpleRenderer)
}
