/*
 * Holds a core aggregate geo element made by the wrapping factory. The extension property below
 * puts that core object into a CoreElement on each read.
 */
package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreAggregateGeoElement
import com.sytenix.internal.wrapping.WrappingFactory

public class AggregateGeoElement internal constructor(internal val coreAggregateGeoElement: CoreAggregateGeoElement) {
    public object Factory : WrappingFactory<CoreAggregateGeoElement, AggregateGeoElement>(::AggregateGeoElement)
}

/**
 * Wraps the core aggregateGeoElement in a new CoreElement on every read.
 */
internal val AggregateGeoElement.coreElementForAggregateGeoElement: CoreElement
    get() = CoreElement.fromAggregateGeoElement(this.coreAggregateGeoElement)
