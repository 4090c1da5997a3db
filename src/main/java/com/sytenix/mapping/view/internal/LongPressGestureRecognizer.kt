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
 * Recognizes a long press in order to emit an `onLongPress` event. Also recognizes
 * dragging after the long press in order to emit `onLongPressDrag` events. In order to do this,
 * touch events must be fed into [onTouch].
 *
 * - [onLongPress] emits when a touch down is held for the long press timeout
 * without the pointer moving.
 * - [onLongPressDrag] converts touch events to drag events if [shouldLongPressDrag] says yes.
 */
internal class LongPressGestureRecognizer(
  currentGestureState: GestureState,
  thresholdsAndTimeouts: ThresholdsAndTimeouts,
  shouldLongPressDrag: () -> Boolean = { false },
  checkIfGeometryEditorAccepts: (DoubleXY) -> Boolean = { false },
  getCoroutineScope: () -> CoroutineScope
) : GestureRecognizer {

  // With one extra buffer slot and DROP_OLDEST, tryEmit never suspends or fails. If a collector
  // falls behind, the newest event replaces the unread one. With no collectors, the event is
  // dropped.
  private val _onLongPress = MutableSharedFlow<RecognizerLongPressEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  val onLongPress: SharedFlow<RecognizerLongPressEvent> = _onLongPress

  private val _onLongPressDrag = MutableSharedFlow<DoubleXY>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  val onLongPressDrag: SharedFlow<DoubleXY> = _onLongPressDrag

  private val _onLongPressEnd = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  val onLongPressEnd: SharedFlow<Unit> = _onLongPressEnd

  private var waitingState = WaitingState.WAITING_FOR_DOWN

  enum class WaitingState {
    WAITING_FOR_DOWN,
    WAITING_FOR_TIMER
  }

  internal data class RecognizerLongPressEvent(
    val screenCoordinate: DoubleXY,
    val motionEvent: MotionEvent
  )

  private var timerJob: Job? = null

  private val currentGestureState = currentGestureState
  private val thresholdsAndTimeouts = thresholdsAndTimeouts
  private val shouldLongPressDrag = shouldLongPressDrag
  private val getCoroutineScope = getCoroutineScope
  private val checkIfGeometryEditorAccepts = checkIfGeometryEditorAccepts

  override fun onTouch(event: MotionEvent) {
    // A fired timer leaves the state at WAITING_FOR_TIMER. Clearing that first lets the next
    // ACTION_DOWN start a new timer instead of only resetting.
    cleanUpFromPreviousGesture()
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        when (waitingState) {
          // A down while a timer is still pending cancels it and starts nothing. The following
          // down starts a fresh timer.
          WaitingState.WAITING_FOR_TIMER -> reset()
          WaitingState.WAITING_FOR_DOWN -> {
            // A down within doubleTapTimeout of the last up starts no timer, so a second tap is
            // never reported as a long press.
            if ((currentGestureState.lastUpEvent != null) &&
              event.timeSince(currentGestureState.lastUpEvent!!) <
              thresholdsAndTimeouts.doubleTapTimeout
            ) {
              // Delegate to double tap
              return
            }

            waitingState = WaitingState.WAITING_FOR_TIMER
            val screenCoordinate = DoubleXY(event.x, event.y)
            timerJob = getCoroutineScope()
              .launch(Dispatchers.Main.immediate + CoroutineExceptionHandler {_, exception -> exception.printStackTrace()}) {
                delay(thresholdsAndTimeouts.longPressTimeout)
                // This flag is set before the emit, so collectors of onLongPress already see the
                // updated gesture state.
                if (!checkIfGeometryEditorAccepts(screenCoordinate)) {
                  currentGestureState.shouldNotGeometryEditorDrag = true
                }
                emitLongPress(RecognizerLongPressEvent(screenCoordinate, event))
              }
              .apply { start() }
          }
        }
      }
      MotionEvent.ACTION_POINTER_DOWN -> {
        // Another finger means it's not a single click
        reset()
      }
      MotionEvent.ACTION_MOVE -> {
        // Drag events do not depend on waitingState. They are emitted on every move while
        // shouldLongPressDrag returns true.
        if (shouldLongPressDrag()) {
          emitLongPressDrag(DoubleXY(event.x, event.y))
          currentGestureState.shouldNotFling = true
          currentGestureState.shouldNotPinch = true
          currentGestureState.shouldNotRotate = true
          currentGestureState.shouldNotPan = true
        } else {
          // It's not a long press if the finger moves
          if (currentGestureState.hasAnyPointerMoved) {
            reset()
          }
        }
      }
      MotionEvent.ACTION_POINTER_UP -> {
        // Another finger means it's not a single click
        reset()
      }
      MotionEvent.ACTION_UP -> {
        // This is emitted on every up, even when no long press fired.
        emitLongPressEnd()
        reset()
      }
      MotionEvent.ACTION_CANCEL -> {
        reset()
      }
    }
  }

  /**
   * Resets if a previous gesture left us waiting for a timer that is no longer running.
   */
  private fun cleanUpFromPreviousGesture() {
    if (waitingState == WaitingState.WAITING_FOR_TIMER) {
      if (!isTimerJobRunning()) {
        reset()
      }
    }
  }

  private fun emitLongPress(recognizerLongPressEvent: RecognizerLongPressEvent) {
    _onLongPress.tryEmit(recognizerLongPressEvent)
  }

  private fun emitLongPressDrag(screenCoordinate: DoubleXY) {
    _onLongPressDrag.tryEmit(screenCoordinate)
  }

  private fun emitLongPressEnd() {
    _onLongPressEnd.tryEmit(Unit)
  }

  // isActive is false once the job has completed or been cancelled.
  private fun isTimerJobRunning(): Boolean {
    return timerJob != null && timerJob!!.isActive
  }

  private fun reset() {
    waitingState = WaitingState.WAITING_FOR_DOWN
    timerJob?.cancel()
    timerJob = null
  }
}
