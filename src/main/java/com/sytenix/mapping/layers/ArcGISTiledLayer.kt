package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

/**
 * An image tiled layer from an ArcGIS map service, a tile package or a portal item.
 */
public class ArcGISTiledLayer internal constructor(
    internal val coreArcGISTiledLayer: CoreArcGISTiledLayer,
    addToCache: Boolean
) : ImageTiledLayer(coreArcGISTiledLayer) {

    init {
        if (addToCache) Factory.cache(coreArcGISTiledLayer, this)
    }

    /**
     * Creates a tiled layer from the URL of a map service or the path of a tile package.
     */
    public constructor(uri: String) : this(CoreArcGISTiledLayer(uri), true)

    /**
     * Creates a tiled layer from a tile cache.
     */
    public constructor(tileCache: TileCache) : this(CoreArcGISTiledLayer(tileCache.coreTileCache), true)

    /**
     * Creates a tiled layer from a portal item.
     */
    public constructor(item: Item) : this(CoreArcGISTiledLayer(item.coreItem), true)

    /**
     * The URL or path the layer was created from.
     */
    public val uri: String?
        get() = coreArcGISTiledLayer.uri

    override fun clone(): ArcGISTiledLayer =
        Factory.convertToPublic(coreArcGISTiledLayer.clone() as CoreArcGISTiledLayer)!!

    internal object Factory : WrapperCachingFactory<CoreArcGISTiledLayer, ArcGISTiledLayer>(::ArcGISTiledLayer)
}
