/*
 * Turns single-pointer touch events into double-tap events through a four-state machine driven by
 * onTouch. It reads the shared GestureState's last down and up events and its moved flag, so its
 * decisions depend on GestureState having already processed the same events. When two short,
 * nearby taps arrive close enough in time, the second tap's up event is emitted on onDoubleTap. A
 * cancel, an extra pointer, movement or a long press sends the machine back to waiting for the
 * first down.
 */
package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.distanceTo
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * This recognizer emits double-tap events when it sees two valid taps in a row.
 */
internal class DoubleTapGestureRecognizer(
    private val currentGestureState: GestureState,
    internal val thresholdsAndTimeouts: ThresholdsAndTimeouts
) : GestureRecognizer {

    data class RecognizerDoubleTapEvent(
        val screenCoordinate: DoubleXY,
        val motionEvent: MotionEvent
    )

    private var waitingState: WaitingState = WaitingState.WAITING_FOR_FIRST_DOWN

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never suspends or fails; a slow collector only
     * sees the newest event.
     */
    private val _onDoubleTap = MutableSharedFlow<RecognizerDoubleTapEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val onDoubleTap: SharedFlow<RecognizerDoubleTapEvent> = _onDoubleTap
    /**
     * The up event of the first tap. It is set when the first tap ends and is read only while
     * waiting for the second tap.
     */
    internal lateinit var previousTapUp: MotionEvent

    enum class WaitingState {
        WAITING_FOR_FIRST_DOWN,
        WAITING_FOR_FIRST_UP,
        WAITING_FOR_SECOND_DOWN,
        WAITING_FOR_SECOND_UP
    }

    private fun emitDoubleTap(event: MotionEvent) {
        _onDoubleTap.tryEmit(
            RecognizerDoubleTapEvent(
                DoubleXY(event.x, event.y),
                event
            )
        )
    }

    override fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                when (waitingState) {
                    // A down while an up is still expected means the sequence is out of order. The
                    // machine returns to waiting for a first down, and this down does not start a
                    // new tap, so its up is ignored.
                    WaitingState.WAITING_FOR_FIRST_UP, WaitingState.WAITING_FOR_SECOND_UP -> {
                        reset()
                    }
                    WaitingState.WAITING_FOR_FIRST_DOWN -> waitingState = WaitingState.WAITING_FOR_FIRST_UP
                    WaitingState.WAITING_FOR_SECOND_DOWN -> {
                        // The gap runs from the first tap's up to this down. For example, with a
                        // 300 ms timeout, a down 350 ms after the first up starts a new first tap
                        // instead.
                        waitingState = if (event.timeSince(previousTapUp) >= thresholdsAndTimeouts.doubleTapTimeout) {
                            // expired, treat as first tap
                            WaitingState.WAITING_FOR_FIRST_UP
                        } else {
                            WaitingState.WAITING_FOR_SECOND_UP
                        }
                    }
                }
            }
            // A cancel or any second finger ends the candidate, because only single-pointer taps
            // count.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP -> {
                reset()
            }
            MotionEvent.ACTION_MOVE -> {
                // The flag is set once a pointer passes the movement thresholds since the last
                // down, which turns the touch into a drag rather than a tap.
                if (currentGestureState.hasAnyPointerMoved) {
                    reset()
                }
            }
            MotionEvent.ACTION_UP -> {
                // An up that arrives while a down is expected belongs to no tap being tracked.
                if (!(waitingState == WaitingState.WAITING_FOR_FIRST_UP || waitingState == WaitingState.WAITING_FOR_SECOND_UP)) {
                    return
                }

                // The down can be null if GestureState has not yet seen a down in this sequence.
                val downEvent = currentGestureState.lastDownEvent

                // if the tap was too long, or missing, just reset and don't treat as a tap
                if (downEvent == null || event.timeSince(downEvent) >= thresholdsAndTimeouts.longPressTimeout) {
                    return reset()
                }

                when (waitingState) {
                    WaitingState.WAITING_FOR_FIRST_UP -> {
                        waitingState = WaitingState.WAITING_FOR_SECOND_DOWN

                        /**
                         * If [GestureState.lastUpEvent] is null, we fall back to a copy of [event].
                         */
                        previousTapUp = currentGestureState.lastUpEvent ?: MotionEvent.obtain(event)
                    }
                    WaitingState.WAITING_FOR_SECOND_UP -> {
                        /**
                         * [isTapCloseToPreviousTap] is lazy, so it is only computed if the
                         * timing check passes.
                         */
                        val isTapCloseToPreviousTap by lazy {
                            event distanceTo previousTapUp <= thresholdsAndTimeouts.maxDistanceBetweenDoubleTaps
                        }

                        // For example, with a 300 ms timeout, a second up 250 ms after the first
                        // up and within the maximum distance emits an event.
                        if (event timeSince previousTapUp < thresholdsAndTimeouts.doubleTapTimeout
                            && isTapCloseToPreviousTap) {
                            emitDoubleTap(event)
                        }

                        // Resetting even after a successful double tap keeps a third tap from
                        // pairing with the second.
                        reset()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun reset() {
        waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
    }
}
