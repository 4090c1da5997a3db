/*
 * Keeps a CoreFeatureQueryResult behind a public class whose Factory wraps core results through
 * the constructor. The extension property builds a fresh CoreElement from the held core object on
 * each read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFeatureQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

public class FeatureQueryResult internal constructor(internal val coreFeatureQueryResult: CoreFeatureQueryResult) {
    public object Factory : WrappingFactory<CoreFeatureQueryResult, FeatureQueryResult>(::FeatureQueryResult)
}

/**
 * Wraps the core featureQueryResult in a new CoreElement on every read.
 */
internal val FeatureQueryResult.coreElementForFeatureQueryResult: CoreElement
    get() = CoreElement.fromFeatureQueryResult(this.coreFeatureQueryResult)
