/*
 * Wraps a CoreFieldDescription in a public class that Factory builds through the constructor. The
 * extension property makes a new CoreElement from the held core object each time it is read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreFieldDescription
import com.sytenix.internal.wrapping.WrappingFactory

public class FieldDescription internal constructor(internal val coreFieldDescription: CoreFieldDescription) {
    public object Factory : WrappingFactory<CoreFieldDescription, FieldDescription>(::FieldDescription)
}

/**
 * Wraps the core fieldDescription in a new CoreElement on every read.
 */
internal val FieldDescription.coreElementForFieldDescription: CoreElement
    get() = CoreElement.fromFieldDescription(this.coreFieldDescription)
