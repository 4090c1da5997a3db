package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreStop
import com.sytenix.internal.wrapping.WrappingFactory

public class Stop internal constructor(internal val coreStop: CoreStop) {
    public object Factory : WrappingFactory<CoreStop, Stop>(::Stop)
}

/**
 * Wraps the core stop in a new CoreElement on every read.
 */
internal val Stop.coreElementForStop: CoreElement
    get() = CoreElement.fromStop(this.coreStop)
