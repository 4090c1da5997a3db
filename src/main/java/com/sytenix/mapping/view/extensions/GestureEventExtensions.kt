/*
 * Exposes the Android MotionEvent behind each gesture event type as a read-only extension property
 * of that event. All nine getters follow the same pattern.
 */
package com.sytenix.mapping.view.extensions

import android.view.MotionEvent
import com.sytenix.mapping.view.DoubleTapEvent
import com.sytenix.mapping.view.DownEvent
import com.sytenix.mapping.view.LongPressEvent
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.sytenix.mapping.view.TwoPointerTapEvent
import com.sytenix.mapping.view.UpEvent

/**
 * The getter reads motionEvent from the receiver; if the event class declares a member named
 * motionEvent, Kotlin resolves this.motionEvent to that member, since members take precedence over
 * extensions.
 */
public val DoubleTapEvent.motionEvent: MotionEvent
    get() = this.motionEvent

public val LongPressEvent.motionEvent: MotionEvent
    get() = this.motionEvent

public val PanChangeEvent.motionEvent: MotionEvent
    get() = this.motionEvent

public val RotationChangeEvent.motionEvent: MotionEvent
    get() = this.motionEvent

public val ScaleChangeEvent.motionEvent: MotionEvent
    get() = this.motionEvent

public val SingleTapConfirmedEvent.motionEvent: MotionEvent
    get() = this.motionEvent

public val DownEvent.motionEvent: MotionEvent
    get() = this.motionEvent

public val UpEvent.motionEvent: MotionEvent
    get() = this.motionEvent

public val TwoPointerTapEvent.motionEvent: MotionEvent
    get() = this.motionEvent
