package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreAggregateField
import com.sytenix.internal.wrapping.WrappingFactory

public class AggregateField internal constructor(internal val coreAggregateField: CoreAggregateField) {
    public object Factory : WrappingFactory<CoreAggregateField, AggregateField>(::AggregateField)
}

/**
 * Wraps the core aggregateField in a new CoreElement on every read.
 */
internal val AggregateField.coreElementForAggregateField: CoreElement
    get() = CoreElement.fromAggregateField(this.coreAggregateField)
