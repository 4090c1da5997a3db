package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolAnchor
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies how a symbol is anchored to an external object.
 */
public class SymbolAnchor internal constructor(
    internal val coreSymbolAnchor: CoreSymbolAnchor
) {

    /**
     * Construct a symbol anchor instance.
     *
     * @param x x position of the anchor
     * @param y y position of the anchor
     * @param placementMode anchor placement mode
     *
     */
    public constructor(x: Double, y: Double, placementMode: SymbolAnchorPlacementMode) : this(
        CoreSymbolAnchor(x, y, placementMode.coreSymbolAnchorPlacementMode)
    )

    /**
     * The [SymbolAnchorPlacementMode] for the symbol anchor.
     *
     * The placement mode of the anchor affects its alignment.
     */
    public val placementMode: SymbolAnchorPlacementMode
        get() = SymbolAnchorPlacementMode.Factory.convertToPublic(coreSymbolAnchor.placementMode)

    /**
     * The x component of the symbol anchor.
     */
    public val x: Double
        get() = coreSymbolAnchor.x

    /**
     * The y component of the symbol anchor.
     */
    public val y: Double
        get() = coreSymbolAnchor.y

    /**
     * Wraps an existing CoreSymbolAnchor through the internal constructor instead of building a
     * new core anchor from x, y and mode.
     */
    public object Factory : WrappingFactory<CoreSymbolAnchor, SymbolAnchor>(::SymbolAnchor)
}
