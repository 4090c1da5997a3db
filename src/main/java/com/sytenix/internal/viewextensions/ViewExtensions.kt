package com.sytenix.internal.viewextensions

import android.view.MotionEvent
import com.sytenix.mapping.view.DoubleXY
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The screen position of the pointer with the given id in this event.
 */
internal fun MotionEvent.posFromId(pointerId: Int): DoubleXY {
    val index = findPointerIndex(pointerId)
    return DoubleXY(getX(index).toDouble(), getY(index).toDouble())
}

/**
 * The mean position of the pointers in this event.
 */
internal val MotionEvent.midpoint: DoubleXY
    get() = (0 until pointerCount).map { DoubleXY(getX(it).toDouble(), getY(it).toDouble()) }.midpoint

/**
 * The mean of these positions.
 */
internal val Iterable<DoubleXY>.midpoint: DoubleXY
    get() {
        var x = 0.0
        var y = 0.0
        var n = 0
        for (p in this) {
            x += p.x
            y += p.y
            n++
        }
        return if (n == 0) DoubleXY.zero else DoubleXY(x / n, y / n)
    }

/**
 * The distance across the pointers of this event around [center]: twice their mean distance from it.
 */
internal fun MotionEvent.span(center: DoubleXY): Double =
    2 * (0 until pointerCount).map { posFromId(getPointerId(it)).distanceTo(center) }.average()

/**
 * The distance between two screen positions.
 */
internal infix fun DoubleXY.distanceTo(other: DoubleXY): Double = hypot(other.x - x, other.y - y)

/**
 * The distance between the first pointers of two events.
 */
internal infix fun MotionEvent.distanceTo(other: MotionEvent): Double = hypot((other.x - x).toDouble(), (other.y - y).toDouble())

/**
 * The direction from this position to [other], in degrees.
 */
internal fun DoubleXY.angleTo(other: DoubleXY): Double = Math.toDegrees(atan2(other.y - y, other.x - x))

/**
 * The milliseconds from [other] to this event.
 */
internal infix fun MotionEvent.timeSince(other: MotionEvent): Long = eventTime - other.eventTime
