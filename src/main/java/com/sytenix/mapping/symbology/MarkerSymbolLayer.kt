package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbolLayer

/**
 * The base of the symbol layers that draw a marker: picture and vector marker symbol layers.
 */
public abstract class MarkerSymbolLayer internal constructor(
    internal val coreMarkerSymbolLayer: CoreMarkerSymbolLayer
) : SymbolLayer(coreMarkerSymbolLayer)
