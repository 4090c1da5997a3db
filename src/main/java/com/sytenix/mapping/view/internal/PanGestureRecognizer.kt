/*
 * Turns MotionEvents into pan deltas measured from the midpoint of all pointers and, on the final
 * lift, a fling whose velocity comes from a platform VelocityTracker. onTouch feeds every event to
 * the tracker and resets lastMidpoint whenever the set of fingers changes. Each move emits the
 * midpoint displacement, with Start on the first move and Panning afterwards. ACTION_UP and
 * ACTION_CANCEL send End for a started pan and call reset, and only ACTION_UP can fling. Flags in
 * the shared GestureState can suppress pan and fling events.
 */
package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import android.view.VelocityTracker
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.FlingEvent
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.zero
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Integrates multi finger and inertial (fling) panning.
 */
internal class PanGestureRecognizer(
    private val currentGestureState: GestureState,
    private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
) : GestureRecognizer {
    /**
     * Midpoint at the previous event; each move's motion is measured from it.
     */
    private var lastMidpoint = DoubleXY.zero
    /**
     * True from the first move until reset; it decides between Start and Panning and whether End
     * is sent.
     */
    private var panStarted = false
    private val _onPanChange = MutableSharedFlow<PanChangeEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val onPanChange: SharedFlow<PanChangeEvent> = _onPanChange
    private val _onFling = MutableSharedFlow<FlingEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val onFling: SharedFlow<FlingEvent> = _onFling
    private var lastVelocityX = 0.0
    private var lastVelocityY = 0.0
    /**
     * A single tracker serves every gesture; reset clears its samples once each gesture ends.
     */
    private val velocityTracker = VelocityTracker.obtain()

    private fun emitPan(
        motion: DoubleXY,
        status: PanChangeEvent.PanStatus,
        motionEvent: MotionEvent,
    ) {
        if (!currentGestureState.shouldNotPan) {
            _onPanChange.tryEmit(
                PanChangeEvent(
                    motion,
                    status,
                    motionEvent.midpoint,
                    motionEvent,
                ),
            )
        }
    }

    private fun handleFling() {
        if (currentGestureState.shouldNotFling) return
        val tracker = velocityTracker
        var xVelocity = 0.0
        var yVelocity = 0.0
        if (tracker != null) {
            // velocity in pixels per second
            tracker.computeCurrentVelocity(1000)
            xVelocity = tracker.xVelocity.toDouble()
            yVelocity = tracker.yVelocity.toDouble()
        }
        val velocity = DoubleXY(xVelocity, yVelocity)
        // Only the length is compared, so a velocity of (300,400) has length 500 and triggers a
        // fling only if the threshold is below 500.
        val velocityLength = velocity.length()
        // only trigger fling when the velocity is high enough
        if (velocityLength > thresholdsAndTimeouts.flingVelocityThreshold) {
            _onFling.tryEmit(FlingEvent(velocity))
        }
    }

    private fun reset() {
        lastVelocityX = 0.0
        lastVelocityY = 0.0
        velocityTracker.clear()
        panStarted = false
    }

    override fun onTouch(event: MotionEvent) {
        // Every event is added before it is handled, ACTION_UP included, so the fling velocity
        // takes in the final movement.
        velocityTracker.addMovement(event)
        when (event.actionMasked) {
            // Resetting the midpoint whenever the finger count changes keeps the jump to the new
            // finger set's midpoint out of the next move's motion.
            MotionEvent.ACTION_DOWN -> {
                lastMidpoint = event.midpoint
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                lastMidpoint = event.midpoint
            }
            MotionEvent.ACTION_POINTER_UP -> {
                lastMidpoint = event.midpoint
            }
            MotionEvent.ACTION_UP -> {
                if (panStarted) {
                    emitPan(DoubleXY(0.0, 0.0), PanChangeEvent.PanStatus.End, event)
                }
                // A fling is checked on every ACTION_UP, whether or not a pan started, and must
                // run before reset clears the tracker.
                handleFling()
                reset()
            }
            MotionEvent.ACTION_MOVE -> {
                // ignore if no pointers have moved
                if (!currentGestureState.hasAnyPointerMoved) return
                if (!currentGestureState.shouldNotPan) {
                    // While panning is allowed, any move blocks geometry editor dragging through
                    // the shared state, and nothing here clears it again.
                    currentGestureState.shouldNotGeometryEditorDrag = true
                }
                val currentMidpoint = event.midpoint
                // A midpoint moving from (100,100) to (110,95) gives a motion of (10,-5).
                val motion = currentMidpoint - lastMidpoint
                lastMidpoint = currentMidpoint
                if (!panStarted) {
                    panStarted = true
                    emitPan(motion, PanChangeEvent.PanStatus.Start, event)
                } else {
                    emitPan(motion, PanChangeEvent.PanStatus.Panning, event)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (panStarted) {
                    emitPan(DoubleXY(0.0, 0.0), PanChangeEvent.PanStatus.End, event)
                }
                reset()
            }
        }
    }
}
