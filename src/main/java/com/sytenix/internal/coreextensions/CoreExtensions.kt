package com.sytenix.internal.coreextensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.jni.CoreColor
import com.sytenix.internal.jni.CoreDateOnly
import com.sytenix.internal.jni.CoreDateTime
import com.sytenix.internal.jni.CoreImage
import com.sytenix.internal.jni.CoreRGBColor
import com.sytenix.internal.jni.CoreTimeOnly
import com.sytenix.internal.jni.CoreTimeZoneOffset
import com.sytenix.internal.jni.CoreTimestampOffset
import java.io.ByteArrayInputStream
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Gets the bitmap representation of the image.
 */
public val CoreImage.bitmap: Bitmap
    get() {
        // The encoded buffer is decoded from memory, with no file or network stream involved.
        val stream = ByteArrayInputStream(encodedBuffer.byteArray)
        // decodeStream returns null when BitmapFactory cannot decode the bytes, for example an
        // empty buffer or an unsupported format.
        val bitmap = BitmapFactory.decodeStream(stream)
        // Closing a ByteArrayInputStream has no effect on the decoded result. It is closed before
        // the null check so that an undecodable buffer still closes it.
        stream.close()
        // An undecodable buffer throws NullPointerException here, so callers of bitmap and
        // bitmapDrawable never receive a null Bitmap.
        return bitmap!!
    }

/**
 * Gets the bitmap drawable representation of the image.
 */
public val CoreImage.bitmapDrawable: BitmapDrawable
    get() = BitmapDrawable(bitmap)

/**
 * Gets the instant representation of the CoreDateTime.
 */
public val CoreDateTime.instant: Instant
    get() = Instant.ofEpochMilli(toUnixMilliseconds())

/**
 * Gets the local date representation of the [CoreDateOnly].
 */
public val CoreDateOnly.localDate: LocalDate
    get() = LocalDate.parse(toString())

/**
 * Gets the local time representation of the [CoreTimeOnly].
 */
public val CoreTimeOnly.localTime: LocalTime
    get() = LocalTime.parse(toString())

/**
 * Gets the offset date time representation of the [CoreTimestampOffset].
 */
public val CoreTimestampOffset.offsetDateTime: OffsetDateTime
    get() = OffsetDateTime.parse(toString())

/**
 * Gets the color representation of the [CoreColor] as a hex ARGB value.
 */
public val CoreColor.rgba: Int
    get() = (this as CoreRGBColor).getRGBA().toInt().let { colorValue ->
        (colorValue and 0x00FF00FF.inv() // red == 00 and blue == 00
                or ((colorValue and 0x00FF0000) shr 16)  // color >> 16 and only keep red
                or ((colorValue and 0x000000FF) shl 16)) // color << 16 and only keep blue
    }

/**
 * Gets the zone offset representation of the [CoreTimeZoneOffset].
 */
public val CoreTimeZoneOffset.zoneOffset: ZoneOffset
    get() = ZoneOffset.of(toString())
