package com.sytenix.internal.coreextensions

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.Guid
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.coreDateOnly
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.platformextensions.coreImage
import com.sytenix.internal.platformextensions.coreTimeOnly
import com.sytenix.internal.platformextensions.coreTimestampOffset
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
        return CoreElement.fromDateOnly(this.coreDateOnly)
    }

/**
 * Extension to convert LocalTime object to CoreElement.
 */
internal val LocalTime.coreElementForLocalTime : CoreElement
    get() {
        // This getter has no backing field, so every read calls the factory again instead of
        // returning a stored element.
        return CoreElement.fromTimeOnly(this.coreTimeOnly)
    }

/**
 * Extension to convert Instant object to CoreElement.
 */
internal val Instant.coreElementForInstant : CoreElement
    get() {
        // An Instant holds no offset, so it maps to the plain date-time element; use the
        // OffsetDateTime extension when the offset must be kept.
        return CoreElement.fromDateTime(this.coreDateTime)
    }

/**
 * Extension to convert OffsetDateTime object to CoreElement.
 */
internal val OffsetDateTime.coreElementForOffsetDateTime : CoreElement
    get() {
        // Unlike Instant, an OffsetDateTime carries its offset, so the timestamp-offset form is
        // used to keep that offset in the element.
        return CoreElement.fromTimestampOffset(this.coreTimestampOffset)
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
        return CoreElement.fromImage(this.coreImage)
    }

/**
 * Extension to convert String object to CoreElement.
 */
internal val String.coreElementForString : CoreElement
    get() {
        return CoreElement.fromString(this)
    }

/**
 * The conversion of a value to a [CoreElement] of this element type, for the typed collections. Numbers are
 * converted to the width the type asks for; every other value (and VARIANT) goes through [coreElement].
 */
internal fun CoreElementType.toElementLambda(): (Any?) -> CoreElement = when (this) {
    CoreElementType.FLOAT -> { value -> CoreElement.fromFloat32((value as Number).toFloat()) }
    CoreElementType.DOUBLE -> { value -> CoreElement.fromFloat64((value as Number).toDouble()) }
    CoreElementType.INT16 -> { value -> CoreElement.fromInt16((value as Number).toShort()) }
    CoreElementType.INT32 -> { value -> CoreElement.fromInt32((value as Number).toInt()) }
    CoreElementType.INT64 -> { value -> CoreElement.fromInt64((value as Number).toLong()) }
    else -> { value -> value.coreElement }
}
