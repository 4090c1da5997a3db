/*
 * Wraps a core text box input as a form input, sharing its core object with the base class. The
 * factory makes a new wrapper each call.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreTextBoxFormInput
import com.sytenix.internal.wrapping.WrappingFactory

public class TextBoxFormInput internal constructor(internal val coreTextBoxFormInput: CoreTextBoxFormInput) :
    FormInput(coreTextBoxFormInput) {
    public object Factory : WrappingFactory<CoreTextBoxFormInput, TextBoxFormInput>(::TextBoxFormInput)
}
