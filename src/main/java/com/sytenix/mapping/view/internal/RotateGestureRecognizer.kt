package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.angleTo
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.posFromId
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.InteractionOptions
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.zero
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.math.abs

/**
 * Recognizer for rotate gestures. Emits [RotationChangeEvent]s.
 */
internal class RotateGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
  private val interactionOptions: InteractionOptions
) : GestureRecognizer {
  // Flags for gesture in progress
  private var isRotating = false

  // Pointer IDs of the primary and secondary pointers
  private var firstPointerId = MotionEvent.INVALID_POINTER_ID
  private var secondPointerId = MotionEvent.INVALID_POINTER_ID

  // Information about the pointers
  private var midpoint = DoubleXY.zero

  // Initial pointer angle
  private var initialPointerAngle = 0.0

  /**
   * This is the rotation, relative to initialPointerAngle, that the last event reported. Each
   * emitted value is the change since it.
   */
  private var previousRotation = 0.0

  //
  // Event flows
  //

  private val _onRotationChange =
    MutableSharedFlow<RotationChangeEvent>(
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
  val onRotationChange: SharedFlow<RotationChangeEvent> = _onRotationChange

  private val _onRotationStart =
    MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  val onRotationStart: SharedFlow<Unit> = _onRotationStart.asSharedFlow()

  //
  // Helpers
  //

  private fun computeAngleBetweenFirstTwoPointers(event: MotionEvent): Double {
    val firstPosition = event.posFromId(firstPointerId)
    val secondPosition = event.posFromId(secondPointerId)

    return firstPosition.angleTo(secondPosition)
  }

  private fun computeRotation(currentPointerAngle: Double, initialPointerAngle: Double): Double {
    return normalize(initialPointerAngle - currentPointerAngle)
  }

  private fun computeDelta(currentRotation: Double, previousRotation: Double): Double {
    // Events carry the change since the previous event, not the total. A rotation going from 10 to
    // 15 yields 5 before normalizing.
    return normalize(currentRotation - previousRotation)
  }

  private fun computeMidpointOfFirstTwoPointers(event: MotionEvent): DoubleXY {
    return listOf(
      event.posFromId(firstPointerId),
      event.posFromId(secondPointerId)
    ).midpoint
  }

  /**
   * @param firstIndex The first index that is in use.
   * @param secondIndex The second index that is in use.
   *
   * The function determines the smallest unused index out of {0, 1, 2}.
   */
  private fun chooseSmallestUnusedIndex(firstIndex: Int, secondIndex: Int): Int {
    return when {
      // With indices 0 and 2 in use this returns 1. Only two indices are passed in, so one of 0, 1
      // and 2 is always free and differs from both.
      firstIndex != 0 && secondIndex != 0 -> 0
      firstIndex != 1 && secondIndex != 1 -> 1
      else -> 2
    }
  }

  private fun emitRotationChanged(
    currentRotation: Double,
    midpoint: DoubleXY,
    status: RotationChangeEvent.RotationStatus,
    motionEvent: MotionEvent
  ) {
    _onRotationChange.tryEmit(
      RotationChangeEvent(
        computeDelta(currentRotation, previousRotation),
        midpoint,
        status,
        motionEvent
      )
    )
  }

  private fun emitRotationStarted() {
    _onRotationStart.tryEmit(Unit)
  }

  private fun initializeRotationState(event: MotionEvent) {
    initialPointerAngle = computeAngleBetweenFirstTwoPointers(event)
    previousRotation = 0.0
  }

  override fun onTouch(event: MotionEvent) {
    // If rotation is disabled and we're not actively rotating,
    // then do not process the motion event.
    if (currentGestureState.shouldNotRotate && !isRotating) {
      return
    }

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        // Pointer ids and the base angle are kept here. They are only replaced when a second
        // pointer goes down.
        isRotating = false
      }

      MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
        if (isRotating) {
          // Passing previousRotation makes the delta come from a zero difference, so End adds no
          // further turn. Its midpoint covers every pointer, not just the tracked two.
          emitRotationChanged(
            previousRotation,
            event.midpoint,
            RotationChangeEvent.RotationStatus.End,
            event
          )
        }
      }

      MotionEvent.ACTION_MOVE -> {
        // If there are less than 2 pointers, then do nothing.
        if (event.pointerCount >= 2) {
          val currentPointerAngle = computeAngleBetweenFirstTwoPointers(event)
          val currentRotation = computeRotation(currentPointerAngle, initialPointerAngle)

          // check to see if the rotation angle exceeds the minimum rotation angle
          val exceedsAngleThreshold =
            abs(currentRotation) !in (0.0..thresholdsAndTimeouts.minRotationRange.toDouble())
          // If the user has not started rotating or has not moved past the minimum threshold, do nothing
          if (!isRotating && (!currentGestureState.hasAnyPointerMoved || !exceedsAngleThreshold)) {
            // Before a gesture starts, some pointer must have moved and the rotation must exceed
            // minRotationRange in absolute value. Once rotating, neither check applies.
            return
          }

          midpoint = computeMidpointOfFirstTwoPointers(event)

          // If rotation is enabled, disable flings, tilt and geometry editor drags in order to disable conflicting gestures.
          if (interactionOptions.isRotateEnabled) {
            currentGestureState.apply {
              shouldNotFling = true
              shouldNotTilt = true
              shouldNotGeometryEditorDrag = true
            }
          }

          if (!isRotating) {
            isRotating = true
            emitRotationChanged(
              currentRotation,
              midpoint,
              RotationChangeEvent.RotationStatus.Start,
              event
            )
          } else {
            emitRotationChanged(
              currentRotation,
              midpoint,
              RotationChangeEvent.RotationStatus.Rotating,
              event
            )
          }

          previousRotation = currentRotation
        }
      }

      MotionEvent.ACTION_POINTER_UP -> {
        // If there are two or fewer pointers then do nothing.
        if (event.pointerCount <= 2) {
          // The event still counts the lifting pointer, so a count of two means only one pointer
          // stays and no pair is left to track.
          return
        }

        // Determine if the first or second pointer that is acting is tracked.
        val currentFirstIndex = event.findPointerIndex(firstPointerId)
        val currentSecondIndex = event.findPointerIndex(secondPointerId)

        val isFirstPointerActing = currentFirstIndex == event.actionIndex
        val isSecondPointerActing = currentSecondIndex == event.actionIndex

        // If neither of the tracked pointers are acting, do nothing.
        if (!isFirstPointerActing && !isSecondPointerActing) {
          return
        }

        // Choose a new pointer to stand in for the pointer that is acting.
        val newPointerIndex = chooseSmallestUnusedIndex(
          currentFirstIndex,
          currentSecondIndex
        )
        // pointerCount is at least 3 here, so index 2 exists.
        val newPointerId = event.getPointerId(newPointerIndex)

        // Overwrite the acting pointer id with the new pointer id.
        when {
          isFirstPointerActing -> firstPointerId = newPointerId
          isSecondPointerActing -> secondPointerId = newPointerId
        }

        // Initialize the rotation state since the first and second pointers have changed.
        initializeRotationState(event)
      }

      // Only the change to exactly two pointers records ids and signals start. A third pointer is
      // ignored here and is only picked up when a tracked pointer lifts. Start is signalled before
      // any threshold is passed.
      MotionEvent.ACTION_POINTER_DOWN -> {
        // Check to make sure that there are two pointers on the event.
        if (event.pointerCount != 2) {
          return
        }

        // Record the IDs of the first and second pointers.
        firstPointerId = event.getPointerId(0)
        secondPointerId = event.getPointerId(1)

        // Initialize the rotation state since the first and second pointers have changed.
        initializeRotationState(event)

        // Signal that rotation has started.
        emitRotationStarted()
      }
    }
  }
}
