/*
 * Wraps a core input of no supported kind as a form input, sharing its core object with the base
 * class. The factory makes a new wrapper each call.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreUnsupportedFormInput
import com.sytenix.internal.wrapping.WrappingFactory

public class UnsupportedFormInput internal constructor(internal val coreUnsupportedFormInput: CoreUnsupportedFormInput) :
    FormInput(coreUnsupportedFormInput) {
    public object Factory : WrappingFactory<CoreUnsupportedFormInput, UnsupportedFormInput>(::UnsupportedFormInput)
}
