package com.sytenix

import com.sytenix.internal.jni.CoreDateTimeFormat
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A format for showing a date and time (for example a popup field's date format).
 */
public class DateTimeFormat internal constructor(internal val coreDateTimeFormat: CoreDateTimeFormat) {
    public object Factory : WrappingFactory<CoreDateTimeFormat, DateTimeFormat>(::DateTimeFormat)
}
