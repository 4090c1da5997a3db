/*
 * Holds a core vector tile source info object. Its only constructor is internal, so wrappers come
 * from the wrapping factory or this module.
 */
package com.sytenix.mapping.layers.vectortiles

import com.sytenix.internal.jni.CoreVectorTileSourceInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class VectorTileSourceInfo internal constructor(internal val coreVectorTileSourceInfo: CoreVectorTileSourceInfo) {
    public object Factory : WrappingFactory<CoreVectorTileSourceInfo, VectorTileSourceInfo>(::VectorTileSourceInfo)
}
