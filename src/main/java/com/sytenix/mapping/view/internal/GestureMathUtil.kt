package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.DoubleXY
import kotlin.math.abs

/**
 * Normalize an angle (in degrees) to be in the range (-180, 180]
 */
fun normalize(angle: Double): Double {
    // Kotlin % keeps the dividend's sign, so the result is in (-360, 360). For example, 190 gives
    // -170, -190 gives 170, and 540 gives 180.
    val normalizedAngle = angle % 360

    return (when {
        -180.0 < normalizedAngle && normalizedAngle <= 180.0 -> normalizedAngle // keep existing if already in proper range
        -360.0 < normalizedAngle && normalizedAngle <= -180.0 -> normalizedAngle + 360.0
        else -> normalizedAngle - 360.0
    })
}

/**
 * Returns [angle] rounded to zero if it is close enough to be snapped to north
 */
fun snapToNorth(angle: Double, snapToNorthThreshold: Double): Double {
    val absAngle: Double = abs(angle)

    // snap if within the threshold
    return when {
        // The range includes both ends. A negative threshold makes it empty, so nothing snaps.
        absAngle in 0.0..snapToNorthThreshold -> 0.0
        else -> angle
    }
}

/**
 * Calculate the dot product of two [DoubleXY] vectors
 */
infix fun DoubleXY.dotWith(other: DoubleXY): Double = x * other.x + y * other.y

/**
 * The tilt in degrees for this motion of the pointers: the vertical motion over [scaleFactor] pixels per degree.
 */
internal fun DoubleXY.toTiltAngle(scaleFactor: Float): Double = y / scaleFactor

/**
 * Whether this motion points within [thresholdDegrees] of the vertical.
 */
internal fun DoubleXY.isVertical(thresholdDegrees: Float): Boolean =
    Math.toDegrees(kotlin.math.atan2(abs(x), abs(y))) <= thresholdDegrees
