/*
 * Holds a core WMTS tile matrix set built by the wrapping factory. The extension property below
 * passes that same core object to the core inside a CoreElement.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreWmtsTileMatrixSet
import com.sytenix.internal.wrapping.WrappingFactory

public class WmtsTileMatrixSet internal constructor(internal val coreWmtsTileMatrixSet: CoreWmtsTileMatrixSet) {
    public object Factory : WrappingFactory<CoreWmtsTileMatrixSet, WmtsTileMatrixSet>(::WmtsTileMatrixSet)
}

/**
 * Wraps the core wmtsTileMatrixSet in a new CoreElement on every read.
 */
internal val WmtsTileMatrixSet.coreElementForWmtsTileMatrixSet: CoreElement
    get() = CoreElement.fromWmtsTileMatrixSet(this.coreWmtsTileMatrixSet)
