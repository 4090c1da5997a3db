package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The [TwoPointerTapGestureRecognizer] class recognizes two-pointer tap gesture. A two pointer
 * tap consists of a series of touch events, in the following sequence:
 *   1. pointer down (ACTION_DOWN)
 *   2. second pointer down (ACTION_POINTER_DOWN)
 *   3. first and second pointer up (ACTION_UP)
 *
 * [onTwoPointerTap] will emit the midpoint of the last down event,
 * together with the MotionEvent that was passed to [onTouch].
 *
 */
internal class TwoPointerTapGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
) : GestureRecognizer {

  /**
   * [RecognizerTwoPointerTapEvent] contains data for the two-pointer tap gesture.
   *
   * @property screenMidpoint the midpoint of the last down event
   * @param motionEvent the MotionEvent that triggered the two-pointer tap
   */
  data class RecognizerTwoPointerTapEvent(
    val screenMidpoint: DoubleXY,
    val motionEvent: MotionEvent
  )

  /**
   * Emitted when a two-pointer tap gesture is detected
   */
  val onTwoPointerTap: SharedFlow<RecognizerTwoPointerTapEvent>
    get() = _onTwoPointerTap
  /**
   * No replay and one extra buffer slot with DROP_OLDEST, so tryEmit never suspends or fails. A
   * tap emitted while no collector is subscribed is lost, and a slow collector only ever sees the
   * newest pending tap.
   */
  private val _onTwoPointerTap = MutableSharedFlow<RecognizerTwoPointerTapEvent>(0, 1, BufferOverflow.DROP_OLDEST)

  /**
   * Represents one step in the sequence of events of the two-pointer tap gesture, in order. For
   * example, before the first pointer is down the current state is [WAITING_FOR_FIRST_DOWN].
   */
  private enum class WaitingState {
    WAITING_FOR_FIRST_DOWN, // User has not yet put a pointer down
    WAITING_FOR_SECOND_DOWN, // User has put first pointer down.
    WAITING_FOR_UP // User has tapped with two down.
  }

  /**
   * The state of the current gesture.
   */
  private var waitingState: WaitingState = WaitingState.WAITING_FOR_FIRST_DOWN

  /**
   * The event for the first pointer down event.
   */
  private var firstEventInGesture: MotionEvent? = null

  /**
   * Sets the [_onTwoPointerTap] event flow with a [RecognizerTwoPointerTapEvent].
   */
  private fun emitTwoPointerTap(midpoint: DoubleXY, motionEvent: MotionEvent) {
    _onTwoPointerTap.tryEmit(RecognizerTwoPointerTapEvent(midpoint, motionEvent))
  }

  /**
   * Called when the current tap gesture should be canceled until the start of the next tap gesture.
   */
  private fun reset() {
    waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
    firstEventInGesture = null
  }

  /**
   * Process the touch event stream, and check for a two pointer tap.
   */
  override fun onTouch(event: MotionEvent) {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        when (waitingState) {
          // The down that triggers this restart is not recorded, so a new gesture begins only at
          // the following ACTION_DOWN.
          WaitingState.WAITING_FOR_UP, WaitingState.WAITING_FOR_SECOND_DOWN -> {
            // A new primary pointer went down mid-gesture, so restart the gesture.
            reset()
          }
          WaitingState.WAITING_FOR_FIRST_DOWN -> {
            waitingState = WaitingState.WAITING_FOR_SECOND_DOWN
            // The first down comes from the shared gesture state rather than from event. If it is
            // null here, the later ACTION_UP cannot emit.
            firstEventInGesture = currentGestureState.lastDownEvent
          }
        }
      }
      MotionEvent.ACTION_MOVE -> {
        // For tap position threshold.
        if (currentGestureState.hasAnyPointerMoved) {
          // Any movement beyond the shared tap threshold cancels the gesture in every state.
          reset()
        }
      }
      // Only the final ACTION_UP ends the gesture. ACTION_POINTER_UP is ignored, so the two
      // pointers may lift in either order.
      MotionEvent.ACTION_UP -> {
        when (waitingState) {
          WaitingState.WAITING_FOR_FIRST_DOWN -> {}
          WaitingState.WAITING_FOR_UP -> {
            // Check the time period of the gesture.
            val firstDown = firstEventInGesture
            // After the second pointer went down, the last down event is that ACTION_POINTER_DOWN,
            // so its midpoint spans both pointers.
            val secondDown = currentGestureState.lastDownEvent
            // The whole tap, from the first down to the final up, must finish within
            // longPressTimeout. For example, with a 500 ms timeout, an up 600 ms after the first
            // down emits nothing.
            if (firstDown != null &&
              secondDown != null &&
              event.timeSince(firstDown) < thresholdsAndTimeouts.longPressTimeout) {
              emitTwoPointerTap(secondDown.midpoint, event)
            }
            // Reset regardless of whether a two-pointer tap was recognized.
            reset()
          }
          WaitingState.WAITING_FOR_SECOND_DOWN -> {
            // If the user has lifted their first pointer and we're waiting for a secondary
            // pointer down then it's too late as they have already lifted one.
            reset()
          }
        }
      }
      // A secondary pointer that goes down before any primary down is ignored.
      MotionEvent.ACTION_POINTER_DOWN -> {
        when (waitingState) {
          WaitingState.WAITING_FOR_SECOND_DOWN -> {
            waitingState = WaitingState.WAITING_FOR_UP
          }
          // We've recorded another secondary pointer down, restart gesture as we're not
          // expecting more than two pointers.
          WaitingState.WAITING_FOR_UP -> {
            // A third pointer cancels the gesture, because only exactly two pointers count.
            reset()
          }
          else -> {}
        }
      }
    }
  }
}
