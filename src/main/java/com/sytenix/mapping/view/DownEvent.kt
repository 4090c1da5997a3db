package com.sytenix.mapping.view

import android.view.MotionEvent
import com.sytenix.geometry.Point

/**
 * A pointer going down on a [GeoView]: where on the screen and on the map.
 */
public data class DownEvent(
    public override val screenCoordinate: DoubleXY,
    public override val mapPoint: Point?,
    internal val motionEvent: MotionEvent
) : GeoViewMotionEvent
