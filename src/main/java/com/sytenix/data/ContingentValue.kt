package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreContingentValue
import com.sytenix.internal.wrapping.WrappingFactory

public class ContingentValue internal constructor(internal val coreContingentValue: CoreContingentValue) {
    public object Factory : WrappingFactory<CoreContingentValue, ContingentValue>(::ContingentValue)
}

/**
 * Wraps the core contingentValue in a new CoreElement on every read.
 */
internal val ContingentValue.coreElementForContingentValue: CoreElement
    get() = CoreElement.fromContingentValue(this.coreContingentValue)
