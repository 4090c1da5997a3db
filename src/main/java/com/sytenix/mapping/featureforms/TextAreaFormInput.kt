/*
 * Wraps a core text area input as a form input, sharing its core object with the base class. The
 * factory makes a new wrapper each call.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreTextAreaFormInput
import com.sytenix.internal.wrapping.WrappingFactory

public class TextAreaFormInput internal constructor(internal val coreTextAreaFormInput: CoreTextAreaFormInput) :
    FormInput(coreTextAreaFormInput) {
    public object Factory : WrappingFactory<CoreTextAreaFormInput, TextAreaFormInput>(::TextAreaFormInput)
}
