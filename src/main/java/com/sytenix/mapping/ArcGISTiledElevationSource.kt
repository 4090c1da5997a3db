package com.sytenix.mapping

import com.sytenix.internal.jni.CoreArcGISTiledElevationSource
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.TileCache

/**
 * An elevation source from an ArcGIS tiled elevation service.
 */
public class ArcGISTiledElevationSource(
    internal val coreArcGISTiledElevationSource: CoreArcGISTiledElevationSource,
    addToCache: Boolean
) : ElevationSource(coreArcGISTiledElevationSource) {

    /**
     * Registers this wrapper with Factory against its core object. All public constructors pass
     * true for this.
     */
    init {
        if (addToCache) Factory.cache(coreArcGISTiledElevationSource, this)
    }

    /**
     * Creates an elevation source from a REST endpoint.
     */
    public constructor(uri: String) : this(coreArcGISTiledElevationSource = CoreArcGISTiledElevationSource(uri), addToCache = true)

    /**
     * Creates an elevation source from an [Item].
     */
    public constructor(item: Item) : this(CoreArcGISTiledElevationSource(item.coreItem), true) {
        // Stored so that item returns the caller's object without converting the core item.
        _item = item
    }

    /**
     * Creates an elevation source from a [TileCache].
     */
    public constructor(tileCache: TileCache) : this(CoreArcGISTiledElevationSource(tileCache.coreTileCache), true) {
        // Stored so that tileCache returns the caller's object without converting the core tile
        // cache.
        _tileCache = tileCache
    }

    /**
     * The URI of the underlying REST service that upon load parses into a tiled elevation service.
     */
    public val uri: String
        get() = coreArcGISTiledElevationSource.uri

    private var _item: Item? = null

    /**
     * The portal item used for this elevation source.  This property may be null.
     */
    public val item: Item?
        get() = _item ?: run { Item.Factory.convertToPublic(coreArcGISTiledElevationSource.item).also { _item = it } }

    private var _tileCache: TileCache? = null

    /**
     * The tile cache used for this elevation source.  This property may be null.
     */
    public val tileCache: TileCache?
        get() = _tileCache
            ?: run { TileCache.Factory.convertToPublic(coreArcGISTiledElevationSource.tileCache).also { _tileCache = it } }


    internal object Factory : WrapperCachingFactory<CoreArcGISTiledElevationSource, ArcGISTiledElevationSource>(::ArcGISTiledElevationSource)
}
