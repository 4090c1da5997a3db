package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreField
import com.sytenix.internal.wrapping.WrappingFactory

public class Field internal constructor(internal val coreField: CoreField) {
    public object Factory : WrappingFactory<CoreField, Field>(::Field)
}

/**
 * Wraps the core field in a new CoreElement on every read.
 */
internal val Field.coreElementForField: CoreElement
    get() = CoreElement.fromField(this.coreField)
