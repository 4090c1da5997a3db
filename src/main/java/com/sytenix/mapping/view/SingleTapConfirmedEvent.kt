package com.sytenix.mapping.view

import android.view.MotionEvent
import com.sytenix.geometry.Point

/**
 * Holds information about the single tap confirmed event.
 */
public data class SingleTapConfirmedEvent(

    /**
     * Gets the screen coordinate in pixels of the tapped location.
     */
    public val screenCoordinate: DoubleXY,

    /**
     * Gets the map point of the tapped location, or null if there is none.
     */
    public val mapPoint: Point?,

    /**
     * Gets the underlying Android MotionEvent object that triggered the tap.
     */
    internal val motionEvent: MotionEvent
)
