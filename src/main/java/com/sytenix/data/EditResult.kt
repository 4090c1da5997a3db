package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreEditResult
import com.sytenix.internal.wrapping.WrappingFactory

public class EditResult internal constructor(internal val coreEditResult: CoreEditResult) {
    public object Factory : WrappingFactory<CoreEditResult, EditResult>(::EditResult)
}

/**
 * Wraps the core editResult in a new CoreElement on every read.
 */
internal val EditResult.coreElementForEditResult: CoreElement
    get() = CoreElement.fromEditResult(this.coreEditResult)
