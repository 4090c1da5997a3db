package com.sytenix.mapping.view

import android.view.MotionEvent
import com.sytenix.geometry.Point

/**
 * A long press event.
 * Contains the screen position, map position, and source Android [MotionEvent].
 */
public data class LongPressEvent(
  val screenCoordinate: DoubleXY,
  val mapPoint: Point?,
  internal val motionEvent: MotionEvent
)
