package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreDateTimeFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Formats [instant] for display in the device's time zone and locale, as the core asks for when it
 * formats dates.
 */
internal fun CoreDateTimeFormat.formatInstant(instant: Instant): String =
    DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)
        .withZone(ZoneId.systemDefault())
        .format(instant)
