package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFieldGroup
import com.sytenix.internal.wrapping.WrappingFactory

public class FieldGroup internal constructor(internal val coreFieldGroup: CoreFieldGroup) {
    public object Factory : WrappingFactory<CoreFieldGroup, FieldGroup>(::FieldGroup)
}

/**
 * Wraps the core fieldGroup in a new CoreElement on every read.
 */
internal val FieldGroup.coreElementForFieldGroup: CoreElement
    get() = CoreElement.fromFieldGroup(this.coreFieldGroup)
