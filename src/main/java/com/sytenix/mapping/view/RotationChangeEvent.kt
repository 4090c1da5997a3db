package com.sytenix.mapping.view

import android.view.MotionEvent

/**
 * A step of a rotation gesture on a [GeoView]: the angle in degrees since the previous step, the midpoint of the
 * pointers and the gesture's stage.
 */
public data class RotationChangeEvent(
    public val deltaSinceLastEvent: Double,
    public val midpoint: DoubleXY,
    public val status: RotationStatus,
    internal val motionEvent: MotionEvent
) {
    public sealed class RotationStatus {
        public data object Start : RotationStatus()

        public data object Rotating : RotationStatus()

        public data object End : RotationStatus()
    }
}
