/*
 * Wraps a core label stack separator; Factory builds wrappers from core objects, and an internal
 * extension property turns a wrapper back into a CoreElement.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreLabelStackSeparator
import com.sytenix.internal.wrapping.WrappingFactory

public class LabelStackSeparator internal constructor(internal val coreLabelStackSeparator: CoreLabelStackSeparator) {
    public object Factory : WrappingFactory<CoreLabelStackSeparator, LabelStackSeparator>(::LabelStackSeparator)
}

/**
 * Wraps the core labelStackSeparator in a new CoreElement on every read.
 */
internal val LabelStackSeparator.coreElementForLabelStackSeparator: CoreElement
    get() = CoreElement.fromLabelStackSeparator(this.coreLabelStackSeparator)
