package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CorePointBarrier
import com.sytenix.internal.wrapping.WrappingFactory

public class PointBarrier internal constructor(internal val corePointBarrier: CorePointBarrier) {
    public object Factory : WrappingFactory<CorePointBarrier, PointBarrier>(::PointBarrier)
}

/**
 * Wraps the core pointBarrier in a new CoreElement on every read.
 */
internal val PointBarrier.coreElementForPointBarrier: CoreElement
    get() = CoreElement.fromPointBarrier(this.corePointBarrier)
