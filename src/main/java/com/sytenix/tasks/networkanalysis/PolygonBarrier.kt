/*
 * Holds one CorePolygonBarrier for public use; Factory is a WrappingFactory over the internal
 * constructor, and the extension property hands the held core object to
 * CoreElement.fromPolygonBarrier.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePolygonBarrier
import com.sytenix.internal.wrapping.WrappingFactory

public class PolygonBarrier internal constructor(internal val corePolygonBarrier: CorePolygonBarrier) {
    public object Factory : WrappingFactory<CorePolygonBarrier, PolygonBarrier>(::PolygonBarrier)
}

/**
 * Wraps the core polygonBarrier in a new CoreElement on every read.
 */
internal val PolygonBarrier.coreElementForPolygonBarrier: CoreElement
    get() = CoreElement.fromPolygonBarrier(this.corePolygonBarrier)
