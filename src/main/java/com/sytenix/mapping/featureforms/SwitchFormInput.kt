/*
 * Wraps a core switch input as a form input, with one core object shared with the base class. The
 * factory makes a new wrapper each call.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreSwitchFormInput
import com.sytenix.internal.wrapping.WrappingFactory

public class SwitchFormInput internal constructor(internal val coreSwitchFormInput: CoreSwitchFormInput) :
    FormInput(coreSwitchFormInput) {
    public object Factory : WrappingFactory<CoreSwitchFormInput, SwitchFormInput>(::SwitchFormInput)
}
