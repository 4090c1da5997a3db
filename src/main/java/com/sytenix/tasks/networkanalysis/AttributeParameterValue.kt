/*
 * Wraps a core attribute parameter value for network analysis and holds only that core object. An
 * extension property offers internal code a CoreElement view of it.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreAttributeParameterValue
import com.sytenix.internal.wrapping.WrappingFactory

public class AttributeParameterValue internal constructor(internal val coreAttributeParameterValue: CoreAttributeParameterValue) {
    public object Factory : WrappingFactory<CoreAttributeParameterValue, AttributeParameterValue>(::AttributeParameterValue)
}

/**
 * Wraps the core attributeParameterValue in a new CoreElement on every read.
 */
internal val AttributeParameterValue.coreElementForAttributeParameterValue: CoreElement
    get() = CoreElement.fromAttributeParameterValue(this.coreAttributeParameterValue)
