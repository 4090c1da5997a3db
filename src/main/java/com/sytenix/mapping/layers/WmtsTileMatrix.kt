package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreWmtsTileMatrix
import com.sytenix.internal.wrapping.WrappingFactory

public class WmtsTileMatrix internal constructor(internal val coreWmtsTileMatrix: CoreWmtsTileMatrix) {
    public object Factory : WrappingFactory<CoreWmtsTileMatrix, WmtsTileMatrix>(::WmtsTileMatrix)
}

/**
 * Wraps the core wmtsTileMatrix in a new CoreElement on every read.
 */
internal val WmtsTileMatrix.coreElementForWmtsTileMatrix: CoreElement
    get() = CoreElement.fromWmtsTileMatrix(this.coreWmtsTileMatrix)
