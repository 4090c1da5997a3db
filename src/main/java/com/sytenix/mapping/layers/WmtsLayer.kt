package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An image tiled layer from an OGC Web Map Tile Service (WMTS), given by the service URL and the
 * identifier of one of its layers.
 */
public class WmtsLayer internal constructor(
    internal val coreWMTSLayer: CoreWMTSLayer,
    addToCache: Boolean
) : ImageTiledLayer(coreWMTSLayer) {

    init {
        if (addToCache) Factory.cache(coreWMTSLayer, this)
    }

    /**
     * Creates a WMTS layer for the layer [layerId] of the service at [url].
     */
    public constructor(url: String, layerId: String) : this(CoreWMTSLayer(url, layerId), true)

    override fun clone(): WmtsLayer = Factory.convertToPublic(coreWMTSLayer.clone() as CoreWMTSLayer)!!

    internal object Factory : WrapperCachingFactory<CoreWMTSLayer, WmtsLayer>(::WmtsLayer)
}
