package com.sytenix.mapping.view.internal

import android.view.MotionEvent

/**
 * Recognizes a gesture from the touch events of a view, one event at a time.
 */
internal interface GestureRecognizer {
    fun onTouch(event: MotionEvent)
}
