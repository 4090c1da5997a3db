package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreUtilityElement
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityElement internal constructor(internal val coreUtilityElement: CoreUtilityElement) {
    public object Factory : WrappingFactory<CoreUtilityElement, UtilityElement>(::UtilityElement)
}

/**
 * Wraps the core utilityElement in a new CoreElement on every read.
 */
internal val UtilityElement.coreElementForUtilityElement: CoreElement
    get() = CoreElement.fromUtilityElement(this.coreUtilityElement)
