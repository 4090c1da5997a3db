/*
 * Wraps a CoreLocalFeatureEditsResult in a public class whose Factory creates wrappers through the
 * internal constructor.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreLocalFeatureEditsResult
import com.sytenix.internal.wrapping.WrappingFactory

public class LocalFeatureEditsResult internal constructor(internal val coreLocalFeatureEditsResult: CoreLocalFeatureEditsResult) {
    public object Factory : WrappingFactory<CoreLocalFeatureEditsResult, LocalFeatureEditsResult>(::LocalFeatureEditsResult)
}
