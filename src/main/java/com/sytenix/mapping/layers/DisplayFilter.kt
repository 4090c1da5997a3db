package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreDisplayFilter
import com.sytenix.internal.wrapping.WrappingFactory

public class DisplayFilter internal constructor(internal val coreDisplayFilter: CoreDisplayFilter) {
    public object Factory : WrappingFactory<CoreDisplayFilter, DisplayFilter>(::DisplayFilter)
}

/**
 * Wraps the core displayFilter in a new CoreElement on every read.
 */
internal val DisplayFilter.coreElementForDisplayFilter: CoreElement
    get() = CoreElement.fromDisplayFilter(this.coreDisplayFilter)
