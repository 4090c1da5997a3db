/*
 * Holds one CoreUtilityPropagator; Factory, a WrappingFactory over the internal constructor,
 * creates instances, and the extension property passes the core object to
 * CoreElement.fromUtilityPropagator.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreUtilityPropagator
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityPropagator internal constructor(internal val coreUtilityPropagator: CoreUtilityPropagator) {
    public object Factory : WrappingFactory<CoreUtilityPropagator, UtilityPropagator>(::UtilityPropagator)
}

/**
 * Wraps the core utilityPropagator in a new CoreElement on every read.
 */
internal val UtilityPropagator.coreElementForUtilityPropagator: CoreElement
    get() = CoreElement.fromUtilityPropagator(this.coreUtilityPropagator)
