package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.span
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.InteractionOptions
import com.sytenix.mapping.view.ScaleChangeEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlin.math.max

/**
 * Recognizer for pinch gestures. Emits [ScaleChangeEvent]s.
 */
internal class PinchGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
  private val interactionOptions: InteractionOptions,
  private val useLocationDisplayAnchor: () -> Boolean = { false },
) : GestureRecognizer {
  // Flags for gesture exclusion
  private var hasDisabledRotationAndFling = false
  private var hasDisabledTilt = false

  // Flags for gesture in progress
  private var pinchStarted = false

  // Initial pinch span
  private var initialSpan = 1.0

  // Current pinch span
  private var currentSpan = 1.0

  // True once the span ratio leaves [1 - threshold, 1 + threshold]. With a threshold of 0.1, an
  // initial span of 200 and a current span of 230 give 1.15, which is past it. During a move this
  // runs before currentSpan is updated, so it compares the previous move's span.
  private fun compareToThreshold(threshold: Double): Boolean {
    return !(currentSpan / initialSpan in (1 - threshold)..(1 + threshold))
  }

  //
  // Event flows
  //

  private val _onScaleChange =
    MutableSharedFlow<ScaleChangeEvent>(
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
  val onScaleChange: SharedFlow<ScaleChangeEvent> = _onScaleChange

  //
  // Helpers
  //

  private fun emitScaleChanged(
    midpoint: DoubleXY,
    scale: Double,
    scaleStatus: ScaleChangeEvent.ScaleStatus,
    motionEvent: MotionEvent,
  ) {
    // With one extra buffer slot and DROP_OLDEST, tryEmit never suspends, and a slow collector
    // sees only the newest pending event.
    _onScaleChange.tryEmit(ScaleChangeEvent(midpoint, scale, scaleStatus, motionEvent))
  }

  private fun reset() {
    initialSpan = 1.0
    currentSpan = 1.0
    hasDisabledRotationAndFling = false
    hasDisabledTilt = false
    pinchStarted = false
  }

  //
  // Public API
  //

  override fun onTouch(event: MotionEvent) {
    // Up and cancel get past this check so a pinch already under way still emits End and the state
    // is reset.
    if (currentGestureState.shouldNotPinch &&
      event.actionMasked != MotionEvent.ACTION_UP &&
      event.actionMasked != MotionEvent.ACTION_CANCEL
    ) {
      return
    }

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        reset()
      }

      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        if (pinchStarted) {
          // The pinch has ended, send the factor 1
          emitScaleChanged(
            event.midpoint,
            1.0,
            ScaleChangeEvent.ScaleStatus.End,
            event
          )
        }
        // Reset state
        reset()
      }

      // Rebasing when the pointer count changes keeps an added or lifted finger from reading as a
      // jump in scale.
      MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_POINTER_DOWN -> {
        // Recalculate base span
        initialSpan = event.span(event.midpoint)
        currentSpan = initialSpan
      }

      MotionEvent.ACTION_MOVE -> {
        // Proceed if the number of pointers is >1 and if any pointer has moved.
        if (event.pointerCount > 1 && currentGestureState.hasAnyPointerMoved) {
          val midpoint = event.midpoint
          val span = event.span(midpoint)

          // Guard against NaN
          if (initialSpan == 0.0 || span == 0.0 || currentSpan == 0.0) {
            // Do nothing
            return
          }

          // Check if rotate and fling should be disabled
          // This is lazy, so the value is only evaluated when checked
          val isPastRotateLockThreshold by lazy {
            compareToThreshold(thresholdsAndTimeouts.pinchRotateLockThreshold.toDouble())
          }

          if (!hasDisabledRotationAndFling && isPastRotateLockThreshold) {
            // The flag is set even with zoom disabled, so this check passes at most once per
            // gesture.
            if (interactionOptions.isZoomEnabled) {
              currentGestureState.shouldNotRotate = true
              currentGestureState.shouldNotFling = true
              currentGestureState.shouldNotGeometryEditorDrag = true
            }
            hasDisabledRotationAndFling = true
          }

          // Check if tilt should be disabled
          // This is lazy, so the value is only evaluated when checked
          val isPastTiltLockThreshold by lazy {
            compareToThreshold(thresholdsAndTimeouts.pinchTiltLockThreshold.toDouble())
          }

          if (!hasDisabledTilt && isPastTiltLockThreshold) {
            currentGestureState.shouldNotTilt = true
            hasDisabledTilt = true
          }

          // Calculate scale
          var scale = span / currentSpan

          // Amplify the change by thirty percent
          scale -= 1
          // A ratio of 1.1 becomes 1.13 and 0.5 becomes 0.35. The floor turns 0.2, which would
          // give -0.04, into 0.01, so the scale stays positive.
          scale *= 1.3
          scale += 1
          scale = max(scale, 0.01)

          if (!pinchStarted) {
            pinchStarted = true
            // Pan is blocked only when the pinch starts, not on later moves.
            if (useLocationDisplayAnchor()) {
              currentGestureState.shouldNotPan = true
            }
            emitScaleChanged(midpoint, scale, ScaleChangeEvent.ScaleStatus.Start, event)
          } else {
            emitScaleChanged(midpoint, scale, ScaleChangeEvent.ScaleStatus.Scaling, event)
          }

          // Save span
          currentSpan = span
        }
      }
    }
  }
}
