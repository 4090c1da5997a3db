/*
 * Wraps a core date-time picker input as a form input, handing the same core object to the base
 * class. The factory makes a new wrapper on each call.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreDateTimePickerFormInput
import com.sytenix.internal.wrapping.WrappingFactory

public class DateTimePickerFormInput internal constructor(internal val coreDateTimePickerFormInput: CoreDateTimePickerFormInput) :
    FormInput(coreDateTimePickerFormInput) {
    public object Factory : WrappingFactory<CoreDateTimePickerFormInput, DateTimePickerFormInput>(::DateTimePickerFormInput)
}
