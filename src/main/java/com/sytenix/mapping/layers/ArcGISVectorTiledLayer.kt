/*
 * Wraps a core vector tiled layer as a public Layer; the URL constructor and clone both register
 * the new wrapper with Factory's cache.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISVectorTiledLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A layer of vector tiles from a vector tile service or package, given by its URL.
 */
public class ArcGISVectorTiledLayer internal constructor(
    internal val coreArcGISVectorTiledLayer: CoreArcGISVectorTiledLayer,
    addToCache: Boolean
) : Layer(coreArcGISVectorTiledLayer) {

    /**
     * Runs after the core field is set, so the cache pairs this wrapper with its own core layer.
     */
    init {
        if (addToCache) Factory.cache(coreArcGISVectorTiledLayer, this)
    }

    public constructor(uri: String) : this(CoreArcGISVectorTiledLayer(uri), true)

    public val uri: String
        get() = coreArcGISVectorTiledLayer.uri

    /**
     * Builds the wrapper directly with addToCache true rather than through Factory, so the cloned
     * core layer gets its own cached wrapper.
     */
    override fun clone(): ArcGISVectorTiledLayer =
        ArcGISVectorTiledLayer(coreArcGISVectorTiledLayer.clone() as CoreArcGISVectorTiledLayer, true)

    internal object Factory :
        WrapperCachingFactory<CoreArcGISVectorTiledLayer, ArcGISVectorTiledLayer>(::ArcGISVectorTiledLayer)
}
