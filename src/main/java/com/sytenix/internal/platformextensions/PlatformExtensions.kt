package com.sytenix.internal.platformextensions

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreDateOnly
import com.sytenix.internal.jni.CoreDateTime
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreImage
import com.sytenix.internal.jni.CoreTimeOnly
import com.sytenix.internal.jni.CoreTimeZoneOffset
import com.sytenix.internal.jni.CoreTimestampOffset
import com.sytenix.internal.jni.CoreVector
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Converts the given [Iterable] to a [CoreArray].
 * Each value is converted to a [CoreElement], added to the array and then disposed.
 *
 * @param coreElementType The [CoreElementType] of the values to be added to the [CoreArray].
 * @return [CoreArray] of values
 */
fun <E> Iterable<E>.createCoreArray(coreElementType: CoreElementType): CoreArray {
    return with(CoreArray.createBuilder(coreElementType)) {
        with(coreElementType.toElementLambda()) {
            // Each temporary element is disposed right after it is added. The cast fails with
            // ClassCastException if the lambda for coreElementType yields something other than a
            // CoreElement.
            forEach { (this(it) as CoreElement).also { coreElement -> add(coreElement) }.dispose() }
        }
        // The contents are moved out before the builder is disposed. Reversing these two calls
        // would move from a disposed builder.
        moveToArray().also { dispose() }
    }
}

/**
 * Converts the given [Map] to a [CoreDictionary].
 *
 * @param keyElementType The [CoreElementType] of the keys to be added to the [CoreDictionary].
 * @param valueElementType The [CoreElementType] of the values to be added to the [CoreDictionary].
 * @return [CoreDictionary] of key and values
 */
fun <E, V> Map<E, V>.createCoreDictionary(
  keyElementType: CoreElementType,
  valueElementType: CoreElementType
): CoreDictionary {
  val dictionary = CoreDictionary(keyElementType, valueElementType)
  val keyToElement = keyElementType.toElementLambda()
  val valueToElement = valueElementType.toElementLambda()
  for ((key, value) in this) {
    dictionary.insert(keyToElement(key) as CoreElement, valueToElement(value) as CoreElement)
  }
  return dictionary
}

/**
 * Converts the given [Iterable] to a [CoreVector].
 *
 * @param coreElementType The [CoreElementType] of the values to be added to the [CoreVector]
 * @return [CoreVector] of values
 */
fun <E> Iterable<E>.createCoreVector(coreElementType: CoreElementType): CoreVector {
  val vector = CoreVector(coreElementType)
  val toElement = coreElementType.toElementLambda()
  for (value in this) {
    vector.add(toElement(value) as CoreElement)
  }
  return vector
}

val Iterable<*>.coreElement: CoreElement
  get() = CoreElement.fromVector(createCoreVector(CoreElementType.VARIANT))

/**
 * Keys are converted as STRING and values as VARIANT, so values of different types can share one
 * dictionary.
 */
val Map<*, *>.coreElement: CoreElement
  get() = CoreElement.fromDictionary(
    createCoreDictionary(
      CoreElementType.STRING,
      CoreElementType.VARIANT,
    )
  )

val Boolean.coreElement: CoreElement
  get() = CoreElement.fromBool(this)

val Float.coreElement: CoreElement
  get() = CoreElement.fromFloat32(this)

val Double.coreElement: CoreElement
  get() = CoreElement.fromFloat64(this)

val Short.coreElement: CoreElement
  get() = CoreElement.fromInt16(this)

val Int.coreElement: CoreElement
  get() = CoreElement.fromInt32(this)

val Long.coreElement: CoreElement
  get() = CoreElement.fromInt64(this)

/**
 * Month 1–12 and day 1–31 always fit in a Short.
 */
val LocalDate.coreDateOnly: CoreDateOnly
  get() = CoreDateOnly(year, monthValue.toShort(), dayOfMonth.toShort())

/**
 * Only millisecond precision is kept, so sub-millisecond nanos are truncated. toEpochMilli throws
 * ArithmeticException for instants too far from the epoch.
 */
val Instant.coreDateTime: CoreDateTime
  get() = CoreDateTime.fromUnixMilliseconds(toEpochMilli())

val BitmapDrawable.coreImage: CoreImage
  get() = ByteArrayOutputStream().let {
    // PNG is lossless, so Android ignores the quality value of 100 for this format.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
    CoreImage(it.toByteArray())
  }

/**
 * Nanoseconds are dropped, so 10:15:30.5 becomes (10, 15, 30).
 */
val LocalTime.coreTimeOnly: CoreTimeOnly
  get() = CoreTimeOnly(hour.toShort(), minute.toShort(), second.toShort())

/**
 * ZoneOffset.toString gives "Z" for UTC and otherwise a form like "+05:30".
 */
val ZoneOffset.coreTimeZoneOffset: CoreTimeZoneOffset
  get() = CoreTimeZoneOffset(toString())

/**
 * OffsetDateTime.toString gives an ISO-8601 date-time with its offset.
 */
val OffsetDateTime.coreTimestampOffset: CoreTimestampOffset
  get() = CoreTimestampOffset(toString())
