package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePictureMarkerSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayer
import com.sytenix.internal.jni.CoreVectorMarkerSymbolLayer

/**
 * The base of the layers a multilayer symbol is built from.
 */
public abstract class SymbolLayer internal constructor(internal val coreSymbolLayer: CoreSymbolLayer) {

    /**
     * Returns a deep, mutable copy of this symbol layer.
     */
    public abstract fun clone(): SymbolLayer

    /**
     * Converts a core symbol layer to the wrapper of its kind; a layer of no known kind gives null.
     */
    public object Factory {
        public fun convertToPublic(coreSymbolLayer: CoreSymbolLayer?): SymbolLayer? = when (coreSymbolLayer) {
            is CorePictureMarkerSymbolLayer -> PictureMarkerSymbolLayer.Factory.convertToPublic(coreSymbolLayer)
            is CoreVectorMarkerSymbolLayer -> VectorMarkerSymbolLayer.Factory.convertToPublic(coreSymbolLayer)
            else -> null
        }
    }
}

/**
 * Wraps the core symbolLayer in a new CoreElement on every read.
 */
internal val SymbolLayer.coreElementForSymbolLayer: CoreElement
    get() = CoreElement.fromSymbolLayer(this.coreSymbolLayer)
