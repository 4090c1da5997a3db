package com.sytenix.mapping.view

import android.view.MotionEvent

/**
 * A step of a pinch gesture on a [GeoView]: its focus point, the scale factor since the previous step and the
 * gesture's stage.
 */
public data class ScaleChangeEvent(
    public val focusPoint: DoubleXY,
    public val scaleFactor: Double,
    public val status: ScaleStatus,
    internal val motionEvent: MotionEvent
) {
    public sealed class ScaleStatus {
        public data object Start : ScaleStatus()

        public data object Scaling : ScaleStatus()

        public data object End : ScaleStatus()
    }
}
