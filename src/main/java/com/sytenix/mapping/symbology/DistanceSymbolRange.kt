/*
 * Holds a core distance symbol range built by the wrapping factory. The extension property below
 * passes the same core object to the core inside a CoreElement.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreDistanceSymbolRange
import com.sytenix.internal.wrapping.WrappingFactory

public class DistanceSymbolRange internal constructor(internal val coreDistanceSymbolRange: CoreDistanceSymbolRange) {
    public object Factory : WrappingFactory<CoreDistanceSymbolRange, DistanceSymbolRange>(::DistanceSymbolRange)
}

/**
 * Wraps the core distanceSymbolRange in a new CoreElement on every read.
 */
internal val DistanceSymbolRange.coreElementForDistanceSymbolRange: CoreElement
    get() = CoreElement.fromDistanceSymbolRange(this.coreDistanceSymbolRange)
