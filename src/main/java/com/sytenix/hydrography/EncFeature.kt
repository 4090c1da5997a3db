package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreEncFeature
import com.sytenix.internal.wrapping.WrappingFactory

public class EncFeature internal constructor(internal val coreEncFeature: CoreEncFeature) {
    public object Factory : WrappingFactory<CoreEncFeature, EncFeature>(::EncFeature)
}

/**
 * Wraps the core encFeature in a new CoreElement on every read.
 */
internal val EncFeature.coreElementForEncFeature: CoreElement
    get() = CoreElement.fromEncFeature(this.coreEncFeature)
