/*
 * Holds one CorePolylineBarrier for public use; Factory is a WrappingFactory over the internal
 * constructor, and the extension property hands the held core object to
 * CoreElement.fromPolylineBarrier.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePolylineBarrier
import com.sytenix.internal.wrapping.WrappingFactory

public class PolylineBarrier internal constructor(internal val corePolylineBarrier: CorePolylineBarrier) {
    public object Factory : WrappingFactory<CorePolylineBarrier, PolylineBarrier>(::PolylineBarrier)
}

/**
 * Wraps the core polylineBarrier in a new CoreElement on every read.
 */
internal val PolylineBarrier.coreElementForPolylineBarrier: CoreElement
    get() = CoreElement.fromPolylineBarrier(this.corePolylineBarrier)
