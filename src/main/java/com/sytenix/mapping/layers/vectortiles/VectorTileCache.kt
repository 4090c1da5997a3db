package com.sytenix.mapping.layers.vectortiles

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreVectorTileCache
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A cache of vector tiles (a vector tile package).
 */
public class VectorTileCache internal constructor(internal val coreVectorTileCache: CoreVectorTileCache) {
    public object Factory : WrappingFactory<CoreVectorTileCache, VectorTileCache>(::VectorTileCache)
}

/**
 * Wraps the core vector tile cache in a new CoreElement on every read.
 */
internal val VectorTileCache.coreElementForVectorTileCache: CoreElement
    get() = CoreElement.fromVectorTileCache(this.coreVectorTileCache)
