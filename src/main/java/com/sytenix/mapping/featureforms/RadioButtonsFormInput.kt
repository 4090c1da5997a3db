/*
 * Wraps a core radio buttons input as a form input, sharing one core object with the base class.
 * The factory makes a new wrapper each call.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreRadioButtonsFormInput
import com.sytenix.internal.wrapping.WrappingFactory

public class RadioButtonsFormInput internal constructor(internal val coreRadioButtonsFormInput: CoreRadioButtonsFormInput) :
    FormInput(coreRadioButtonsFormInput) {
    public object Factory : WrappingFactory<CoreRadioButtonsFormInput, RadioButtonsFormInput>(::RadioButtonsFormInput)
}
