package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOrderBy
import com.sytenix.internal.wrapping.WrappingFactory

public class OrderBy internal constructor(internal val coreOrderBy: CoreOrderBy) {
    public object Factory : WrappingFactory<CoreOrderBy, OrderBy>(::OrderBy)
}

/**
 * Wraps the core orderBy in a new CoreElement on every read.
 */
internal val OrderBy.coreElementForOrderBy: CoreElement
    get() = CoreElement.fromOrderBy(this.coreOrderBy)
