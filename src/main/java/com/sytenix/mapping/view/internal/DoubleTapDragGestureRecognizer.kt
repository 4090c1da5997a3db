/*
 * Recognizes a one-finger tap followed quickly by a second press that then moves, and publishes
 * that drag's movement as fractions of the view size. onTouch steps waitingState through a state
 * machine. The shared GestureState supplies the last down and up events and the moved flag, and is
 * told not to pan once the second press lands in time. Results go out through a shared flow that
 * holds at most one undelivered event.
 */
package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * An implementation of [GestureRecognizer] for detecting the common double tap drag gesture.
 */

@Suppress("MagicNumber")
internal class DoubleTapDragGestureRecognizer(
    private val currentGestureState: GestureState,
    private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
    private val getViewSizePixels: () -> DoubleXY,
) : GestureRecognizer {

    /**
     * screenCoordinate is the current pointer midpoint; dragDeltaPercent is the movement since the
     * previous emission, divided by view width and height.
     */
    data class RecognizerDoubleTapDragEvent(
        val screenCoordinate: DoubleXY,
        val dragDeltaPercent: DoubleXY
    )

    enum class WaitingState {
        WAITING_FOR_FIRST_DOWN,
        WAITING_FOR_FIRST_UP,
        WAITING_FOR_SECOND_DOWN,
        WAITING_FOR_DRAG,
        DRAGGING
    }

    private var waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
    /**
     * Assigned on the first up before WAITING_FOR_SECOND_DOWN is entered, so it is set whenever
     * that state reads it.
     */
    private lateinit var previousTapUp: MotionEvent
    private lateinit var previousPositionWhileScaling: DoubleXY

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails or suspends, and a slow collector
     * sees only the newest event.
     */
    private val _onDoubleTapDrag = MutableSharedFlow<RecognizerDoubleTapDragEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onDoubleTapDrag: SharedFlow<RecognizerDoubleTapDragEvent> = _onDoubleTapDrag

    private fun emitDoubleTapDrag(event: MotionEvent) {
        val midpoint = event.midpoint
        val currY = midpoint.y
        // Example: the midpoint moves from (100, 200) to (130, 180) in a 1000 by 800 view, giving
        // a delta of (0.03, -0.025).
        val dy = currY - previousPositionWhileScaling.y
        val currX = midpoint.x
        val dx = currX - previousPositionWhileScaling.x
        val viewSize = getViewSizePixels()
        val dxPct = dx / viewSize.x
        val dyPct = dy / viewSize.y
        _onDoubleTapDrag.tryEmit(
            RecognizerDoubleTapDragEvent(
                screenCoordinate = event.midpoint,
                dragDeltaPercent = DoubleXY(dxPct, dyPct)
            )
        )
        // This makes each delta relative to the last emission rather than to the second press.
        previousPositionWhileScaling = midpoint
    }

    private fun reset() {
        waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
    }

    override fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                when (waitingState) {
                    // A down before the first up discards this press, so the sequence must begin
                    // again with a fresh down.
                    WaitingState.WAITING_FOR_FIRST_UP -> reset()
                    WaitingState.WAITING_FOR_FIRST_DOWN -> waitingState = WaitingState.WAITING_FOR_FIRST_UP
                    WaitingState.WAITING_FOR_SECOND_DOWN -> {
                        // Too late a second press counts as a new first press.
                        waitingState = if (event.timeSince(previousTapUp) < thresholdsAndTimeouts.doubleTapTimeout) {
                            previousPositionWhileScaling = event.midpoint
                            currentGestureState.shouldNotPan = true
                            WaitingState.WAITING_FOR_DRAG
                        } else WaitingState.WAITING_FOR_FIRST_UP
                    }
                    else -> {}
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves before the shared state reports any pointer movement are ignored and do
                // not reset.
                if (!currentGestureState.hasAnyPointerMoved) return
                when (waitingState) {
                    WaitingState.WAITING_FOR_DRAG -> {
                        emitDoubleTapDrag(event)
                        waitingState = WaitingState.DRAGGING
                    }
                    WaitingState.DRAGGING -> emitDoubleTapDrag(event)
                    else -> reset()
                }
            }
            // Any extra finger or a cancel aborts the sequence.
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> reset()
            MotionEvent.ACTION_UP -> {
                if (waitingState == WaitingState.WAITING_FOR_FIRST_UP) {
                    val lastDownEvent = currentGestureState.lastDownEvent
                    // The first tap counts only if it was released within the long-press timeout.
                    if (lastDownEvent != null &&
                        event.timeSince(lastDownEvent) < thresholdsAndTimeouts.longPressTimeout
                    ) {
                        waitingState = WaitingState.WAITING_FOR_SECOND_DOWN
                        // Falls back to a copy of this up event when the shared state holds no
                        // last up.
                        previousTapUp = currentGestureState.lastUpEvent ?: MotionEvent.obtain(event)
                    } else {
                        reset()
                    }
                } else {
                    // An up in any other state, including the release after dragging, ends the
                    // gesture.
                    reset()
                }
            }
        }
    }
}
