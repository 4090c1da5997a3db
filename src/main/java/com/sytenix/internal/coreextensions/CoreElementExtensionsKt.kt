package com.sytenix.internal.coreextensions

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.Guid
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.platformextensions.getCoreDateOnly
import com.sytenix.internal.platformextensions.getCoreDateTime
import com.sytenix.internal.platformextensions.getCoreImage
import com.sytenix.internal.platformextensions.getCoreTimeOnly
import com.sytenix.internal.platformextensions.getCoreTimestampOffset
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime

/**
 * Extension to convert LocalDate object to CoreElement.
 */
internal val LocalDate.coreElementForLocalDate : CoreElement
    get() {
        // A LocalDate has no time or zone, so only the date-only form fits.
        return CoreElement.fromDateOnly(this.getCoreDateOnly())
    }

/**
 * Extension to convert LocalTime object to CoreElement.
 */
internal val LocalTime.coreElementForLocalTime : CoreElement
    get() {
        // This getter has no backing field, so every read calls the factory again instead of
        // returning a stored element.
        return CoreElement.fromTimeOnly(this.getCoreTimeOnly())
    }

/**
 * Extension to convert Instant object to CoreElement.
 */
internal val Instant.coreElementForInstant : CoreElement
    get() {
        // An Instant holds no offset, so it maps to the plain date-time element; use the
        // OffsetDateTime extension when the offset must be kept.
        return CoreElement.fromDateTime(this.getCoreDateTime())
    }

/**
 * Extension to convert OffsetDateTime object to CoreElement.
 */
internal val OffsetDateTime.coreElementForOffsetDateTime : CoreElement
    get() {
        // Unlike Instant, an OffsetDateTime carries its offset, so the timestamp-offset form is
        // used to keep that offset in the element.
        return CoreElement.fromTimestampOffset(this.getCoreTimestampOffset())
    }

/**
 * Extension to convert SyteNix Guid object to CoreElement.
 */
internal val Guid.coreElementForGuid : CoreElement
    get() {
        return CoreElement.fromGUID(this.coreGuid)
    }

/**
 * Extension to convert SyteNix Color object to CoreElement.
 */
internal val Color.coreElementForColor : CoreElement
    get() {
        return CoreElement.fromColor(this.coreColor)
    }

/**
 * Extension to convert BitmapDrawable object to CoreElement.
 */
internal val BitmapDrawable.coreElementForBitmapDrawable : CoreElement
    get() {
        return CoreElement.fromImage(this.getCoreImage())
    }

/**
 * Extension to convert String object to CoreElement.
 */
internal val String.coreElementForString : CoreElement
    get() {
        return CoreElement.fromString(this)
    }
