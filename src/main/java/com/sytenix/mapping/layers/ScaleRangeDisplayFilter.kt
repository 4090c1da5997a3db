/*
 * Holds a core scale range display filter built through the wrapping factory. The extension
 * property below hands that same core object to the core as a CoreElement.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreScaleRangeDisplayFilter
import com.sytenix.internal.wrapping.WrappingFactory

public class ScaleRangeDisplayFilter internal constructor(internal val coreScaleRangeDisplayFilter: CoreScaleRangeDisplayFilter) {
    /**
     * The factory is given the only constructor, which is internal, so each wrapper holds an
     * existing core filter.
     */
    public object Factory : WrappingFactory<CoreScaleRangeDisplayFilter, ScaleRangeDisplayFilter>(::ScaleRangeDisplayFilter)
}

/**
 * Wraps the core scaleRangeDisplayFilter in a new CoreElement on every read.
 */
internal val ScaleRangeDisplayFilter.coreElementForScaleRangeDisplayFilter: CoreElement
    get() = CoreElement.fromScaleRangeDisplayFilter(this.coreScaleRangeDisplayFilter)
