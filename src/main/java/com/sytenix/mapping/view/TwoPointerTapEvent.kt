package com.sytenix.mapping.view

import android.view.MotionEvent
import com.sytenix.geometry.Point

/**
 * A tap with two pointers on a [GeoView]: the midpoint on the screen and on the map.
 */
public data class TwoPointerTapEvent(
    public val screenCoordinate: DoubleXY,
    public val mapPoint: Point?,
    internal val motionEvent: MotionEvent
)
