/*
 * Wraps a core view label properties object; the shared WrappingFactory builds each wrapper from
 * the constructor.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreViewLabelProperties
import com.sytenix.internal.wrapping.WrappingFactory

public class ViewLabelProperties internal constructor(internal val coreViewLabelProperties: CoreViewLabelProperties) {
    public object Factory : WrappingFactory<CoreViewLabelProperties, ViewLabelProperties>(::ViewLabelProperties)
}
