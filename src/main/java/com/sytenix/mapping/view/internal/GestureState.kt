package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.mapping.view.DoubleXY
import kotlin.math.abs

/**
 * Tracks basic gesture metadata needed by the rest of the pipeline.
 *
 * Responsibilities:
 * - Remember the last DOWN and UP events for time/position checks (e.g. long press, double tap).
 * - Detect when any pointer has moved beyond the thresholds since the last DOWN.
 * - Manage suppression flags used by other recognizers (pan, fling, rotate, etc.).
 */
internal class GestureState(
    private val thresholdsAndTimeouts: ThresholdsAndTimeouts
) {

    /** Whether any pointer has moved beyond thresholds since the last DOWN. */
    var hasAnyPointerMoved = false
        private set

    /**
     * Holds the most recent ACTION_UP or ACTION_POINTER_UP event observed on the [android.view.View]. This uses a defensive copy of the event so it
     * can be safely read later in the gesture lifecycle even if the framework recycles the
     * original [MotionEvent] instance.
     */
    var lastUpEvent: MotionEvent? = null
        private set

    /**
     * Holds the most recent ACTION_DOWN or ACTION_POINTER_DOWN event observed on the [android.view.View]. This uses a defensive copy of the event so it
     * can be safely read later in the gesture lifecycle even if the framework recycles the
     * original [MotionEvent] instance.
     */
    var lastDownEvent: MotionEvent? = null
        private set

    /**
     * If true, fling gestures must be inhibited until the current touch sequence completes.
     */
    var shouldNotFling = false

    /**
     * If true, pan gestures should be inhibited until the current touch sequence completes.
     * Used for drag-heavy actions such as geometry editing.
     */
    var shouldNotPan = false

    /**
     * If true, pinch gestures should be inhibited until the current touch sequence completes.
     */
    var shouldNotPinch = false

    /**
     * If true, rotate gestures should be inhibited until the current touch sequence completes.
     */
    var shouldNotRotate = false

    /**
     * If true, tilt gestures should be inhibited until the current touch sequence completes.
     */
    var shouldNotTilt = false

    /**
     * If true, geometry editor drag gestures should be inhibited until the current touch sequence completes.
     */
    var shouldNotGeometryEditorDrag = false

    /**
     * Whether any pointer had moved during the most recently completed gesture.
     */
    var hasAnyPointerMovedPreviously: Boolean = false
        private set

    /**
     * Marks that a pointer has moved once it is far enough from the last down event.
     */
    private fun checkForMotionGesture(input: MotionEvent) {
        val lastDownEvent = lastDownEvent

        // The flag latches: once true, it stays true until the next DOWN or CANCEL.
        if (!hasAnyPointerMoved && lastDownEvent != null) {
            hasAnyPointerMoved = input.isFarFrom(lastDownEvent, thresholdsAndTimeouts)
        }
    }

    /**
     * Returns true if this [MotionEvent] has moved far from the [downEvent], either in total
     * Euclidian distance if a single pointer event, or by absolute value in X and Y if a multi-
     * pointer event.
     */
    private fun MotionEvent.isFarFrom(downEvent: MotionEvent, thresholdsAndTimeouts: ThresholdsAndTimeouts): Boolean {
        val currentMotion = (0 until pointerCount).map { DoubleXY(getX(it), getY(it)) }
        val pointerIds = (0 until pointerCount).map { getPointerId(it) }
        // findPointerIndex gives -1 for pointers that are not in the down event.
        val pointerIndices = pointerIds.map { downEvent.findPointerIndex(it) }

        /* keep only the pointers that were also present in the down event */
        val sameIds = pointerIndices.filter { it != -1 }
        val pointerMotion =
            sameIds.map { DoubleXY(downEvent.getX(it), downEvent.getY(it)) }
        // zip stops at the shorter of the two lists.
        val deltaMotion = (currentMotion zip pointerMotion).map {
            val (current, down) = it
            current - down
        }

        return when (deltaMotion.size) {
            // A single pointer uses Euclidean distance. For example, a move of (3, 4) has length 5
            // and counts only if the threshold is below 5.
            1 -> deltaMotion[0].length() > thresholdsAndTimeouts.singlePointerDistanceThreshold
            0 -> false // when no pointers, there's no motion
            else -> deltaMotion.any { differenceFromDown ->
                /* check whether either axis exceeds its threshold */
                abs(differenceFromDown.x) > thresholdsAndTimeouts.multiPointerWidthThreshold
                        || abs(differenceFromDown.y) > thresholdsAndTimeouts.multiPointerHeightThreshold
            }
        }
    }

    private fun reset() {
        // The flag is saved before clearing, so code reading state after a new DOWN can still tell
        // whether the previous gesture moved.
        hasAnyPointerMovedPreviously = hasAnyPointerMoved
        hasAnyPointerMoved = false

        // Lower inhibit flags
        shouldNotFling = false
        shouldNotRotate = false
        shouldNotPinch = false
        shouldNotTilt = false
        shouldNotPan = false
        shouldNotGeometryEditorDrag = false
    }

    /**
     * Updates the gesture state from [event].
     */
    fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // State is lowered at the start of a sequence, not at UP. This keeps the flags and
                // movement readable while recognizers handle the UP.
                reset()

                lastDownEvent = MotionEvent.obtain(event)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP -> {
                // POINTER_UP also replaces lastUpEvent, so it need not be the final UP of the
                // sequence.
                lastUpEvent = MotionEvent.obtain(event)
            }
            MotionEvent.ACTION_CANCEL -> {
                reset()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger's DOWN replaces the reference for movement checks but does not
                // clear hasAnyPointerMoved.
                lastDownEvent = MotionEvent.obtain(event)
            }
            MotionEvent.ACTION_MOVE -> checkForMotionGesture(event)
        }
    }
}
