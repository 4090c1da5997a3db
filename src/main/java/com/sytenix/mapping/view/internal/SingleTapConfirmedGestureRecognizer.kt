/*
 * Recognizes a confirmed single tap: one pointer goes down and up without moving and without
 * reaching the long-press timeout, and no new down follows within the double-tap timeout. onTouch
 * drives a three-state machine using timestamps and movement flags that it only reads from the
 * shared GestureState. On a qualifying up it starts a coroutine that waits doubleTapTimeout and
 * then publishes to onSingleTapConfirmed. Any new down, extra pointer, cancel or movement before
 * then cancels that job through reset.
 */
package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * getCoroutineScope is called at each qualifying up rather than once, so each timer runs in
 * whatever scope it returns at that moment.
 */
internal class SingleTapConfirmedGestureRecognizer (private val currentGestureState: GestureState,
    private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
    private val getCoroutineScope: () -> CoroutineScope) : GestureRecognizer {
        internal data class RecognizerSingleTapEvent(val screenCoordinate: DoubleXY, val motionEvent: MotionEvent)

        internal enum class WaitingState {
            WAITING_FOR_DOWN, WAITING_FOR_UP, WAITING_FOR_TIMER
        }

        private var waitingState = WaitingState.WAITING_FOR_DOWN
        private var timerJob : Job? = null
        /**
         * An extra buffer of one with DROP_OLDEST means tryEmit never suspends or fails. With no
         * replay, a tap emitted while nobody collects is lost.
         */
        private val _onSingleTapConfirmed = MutableSharedFlow<RecognizerSingleTapEvent>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        val onSingleTapConfirmed: SharedFlow<RecognizerSingleTapEvent> = _onSingleTapConfirmed

        private fun cleanUpFromPreviousGesture() {
            // A timer that already fired leaves the state at WAITING_FOR_TIMER. Without this check
            // the next down would take the WAITING_FOR_TIMER branch and only reset, so that tap
            // would be lost.
            if (waitingState == WaitingState.WAITING_FOR_TIMER && !isTimerJobRunning()) {
                reset()
            }
        }

        private fun emitSingleTapConfirmed(recognizerSingleTapEvent: RecognizerSingleTapEvent) {
            _onSingleTapConfirmed.tryEmit(recognizerSingleTapEvent)
        }

        private fun isTimerJobRunning() = timerJob?.isActive == true

        private fun reset() {
            waitingState = WaitingState.WAITING_FOR_DOWN
            timerJob?.cancel()
            timerJob = null
        }

        override fun onTouch(event: MotionEvent) {
            // perform cleanup at the beginning to ensure that the state is correct
            cleanUpFromPreviousGesture()

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    when (waitingState) {
                        // A down while an up is still awaited drops the stale sequence. This down
                        // is not tracked, so its own up only resets.
                        WaitingState.WAITING_FOR_UP ->
                            reset()

                        WaitingState.WAITING_FOR_DOWN -> {
                            val lastUpEvent: MotionEvent? = currentGestureState.lastUpEvent
                            if (lastUpEvent == null) { // this could be the first-ever gesture ever
                                waitingState = WaitingState.WAITING_FOR_UP
                                return
                            }

                            // if the pointer didn't move at all previously, don't do any additional distance check; just time check
                            if (!currentGestureState.hasAnyPointerMovedPreviously
                                && event.timeSince(lastUpEvent) < thresholdsAndTimeouts.doubleTapTimeout
                            ) {
                                // This down counts as the second tap of a double tap. The state
                                // stays WAITING_FOR_DOWN, so its up resets and nothing is emitted.
                                // For example, with a 300 ms timeout, a down 200 ms after a
                                // motionless tap is ignored; at 350 ms it starts a new tap.
                                return
                            }

                            // this is not a double-tap. switch to next state.
                            waitingState = WaitingState.WAITING_FOR_UP
                        }

                        // A second tap before the timer fires cancels the pending emission.
                        WaitingState.WAITING_FOR_TIMER -> reset()
                    }
                }

                MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_CANCEL ->
                    reset()

                MotionEvent.ACTION_UP -> {
                    when (waitingState) {
                        WaitingState.WAITING_FOR_DOWN, WaitingState.WAITING_FOR_TIMER ->
                            reset()

                        WaitingState.WAITING_FOR_UP -> {
                            val lastDownEvent = currentGestureState.lastDownEvent
                            // For example, with a 500 ms long-press timeout, an up 600 ms after
                            // its down resets, while one after 120 ms goes on to start the timer.
                            if (lastDownEvent == null || event.timeSince(lastDownEvent) >= thresholdsAndTimeouts.longPressTimeout) {
                                // no down event or a long-press. reset.
                                reset()
                                return
                            }

                            // The position is captured at the time of the up and handed to the
                            // delayed emission along with the event.
                            val upPos = DoubleXY(event.x, event.y)
                            timerJob = getCoroutineScope()
                                .launch(
                                    Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable ->
                                        throwable.printStackTrace()
                                    }) {
                                    // This suspends for the whole double-tap window. A reset
                                    // during it cancels the job here, so no event is emitted.
                                    delay(thresholdsAndTimeouts.doubleTapTimeout)
                                emitSingleTapConfirmed(
                                    RecognizerSingleTapEvent(
                                        upPos,
                                        event
                                    )
                                )
                                }
                                .apply { start() }
                            // A later down in this state cancels the timer. Once the timer
                            // completes, cleanUpFromPreviousGesture returns the state to
                            // WAITING_FOR_DOWN.
                            waitingState = WaitingState.WAITING_FOR_TIMER
                        }
                    }
                }

                MotionEvent.ACTION_POINTER_UP -> reset()

                MotionEvent.ACTION_MOVE -> {
                    // Move events alone don't cancel the tap. Only the shared movement flag does,
                    // in any waiting state.
                    if (currentGestureState.hasAnyPointerMoved)
                        reset()
                }
            }
        }
}
