/*
 * Holds an x, y pair of doubles with a few vector operations; the Factory copies a core pair's x
 * and y into a new data-class value.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreDoubleXY
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A pair of doubles: a screen coordinate in pixels, an offset or a velocity.
 */
public data class DoubleXY(public val x: Double, public val y: Double) {

    internal constructor(x: Float, y: Float) : this(x.toDouble(), y.toDouble())

    internal operator fun minus(other: DoubleXY): DoubleXY = DoubleXY(x - other.x, y - other.y)

    /**
     * Plain floating-point division: dividing by 0.0 gives infinities or NaN rather than an
     * exception.
     */
    internal operator fun div(divisor: Double): DoubleXY = DoubleXY(x / divisor, y / divisor)

    /**
     * Euclidean length via hypot; for example, (3, 4) gives 5.
     */
    internal fun length(): Double = kotlin.math.hypot(x, y)

    internal fun toDoubleArray(): DoubleArray = doubleArrayOf(x, y)

    public companion object {
        public val zero: DoubleXY = DoubleXY(0.0, 0.0)
    }

    internal object Factory : WrappingFactory<CoreDoubleXY, DoubleXY>({ DoubleXY(it.x, it.y) })
}

/**
 * The origin, (0, 0).
 */
public val DoubleXY.Companion.zero: DoubleXY
    get() = DoubleXY(0.0, 0.0)
