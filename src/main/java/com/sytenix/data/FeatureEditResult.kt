/*
 * Holds a CoreFeatureEditResult in a public wrapper. The internal extension property turns that
 * same core object into a new CoreElement each time it is read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFeatureEditResult
import com.sytenix.internal.wrapping.WrappingFactory

public class FeatureEditResult internal constructor(internal val coreFeatureEditResult: CoreFeatureEditResult) {
    public object Factory : WrappingFactory<CoreFeatureEditResult, FeatureEditResult>(::FeatureEditResult)
}

/**
 * Wraps the core featureEditResult in a new CoreElement on every read.
 */
internal val FeatureEditResult.coreElementForFeatureEditResult: CoreElement
    get() = CoreElement.fromFeatureEditResult(this.coreFeatureEditResult)
