/*
 * Wraps a core element of no supported kind as a form element, sharing its core object with the
 * base class. The factory makes a new wrapper each call.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreUnsupportedFormElement
import com.sytenix.internal.wrapping.WrappingFactory

public class UnsupportedFormElement internal constructor(internal val coreUnsupportedFormElement: CoreUnsupportedFormElement) :
    FormElement(coreUnsupportedFormElement) {
    public object Factory : WrappingFactory<CoreUnsupportedFormElement, UnsupportedFormElement>(::UnsupportedFormElement)
}
