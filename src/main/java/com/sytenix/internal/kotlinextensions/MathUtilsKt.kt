package com.sytenix.internal.kotlinextensions

import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.abs

/**
 * Filters out NaN values by returning zero.
 * @return 0 if the value is NaN, otherwise the value itself.
 */
internal fun Double.filterNaN() = if (isNaN()) 0.0 else this

/**
 * Compares the receiver Double with the passed [other] Double to see if the receiver is less than or equal to [other],
 * treating values closer than one ulp of [other] as equal.
 * @return true if the receiver value is less than or equal to [other].
 */
internal infix fun Double.lte(other: Double) = this < other || abs(this - other) < Math.ulp(other)

/**
 * Converts an [Int] number [valuePx] of pixels to density-independent pixels.
 * @param density The screen density.
 * @return The equivalent number of density-independent pixels
 */
internal fun pixelsToDp(valuePx: Int, density: Float): Double {
    // Int divided by Float is computed in Float precision before widening to Double, e.g. 300 px
    // at density 2.0 gives 150.0. A density of zero yields Infinity, or NaN for zero pixels.
    return (valuePx / density).toDouble()
}

/**
 * Converts a double [valueDp] to pixels.
 * @param displayMetrics [android.util.DisplayMetrics] object of the device
 * @return The equivalent number of pixels.
 */
internal fun dpToPixels(valueDp: Double, displayMetrics: DisplayMetrics) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        valueDp.toFloat(),
        displayMetrics
    ).toInt()
