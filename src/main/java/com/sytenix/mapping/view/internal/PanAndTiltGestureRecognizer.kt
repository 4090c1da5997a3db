/*
 * Turns raw MotionEvents into pan, tilt and fling events for up to two tracked fingers, and
 * publishes them on three shared flows. onTouch keeps firstPointerInfo and secondPointerInfo in
 * step with the fingers on screen. On each move, updatePointerPositionsAndVelocities turns
 * position changes into per-event velocities, which computeAverageVelocity combines and hands to
 * performActiveGestureAction. That method chooses panning or tilting once per gesture through
 * activeGesture, summing into tiltSoFar while undecided, and then emits only the chosen kind. It
 * reads and writes flags in the shared GestureState, and reset, run on ACTION_DOWN, ACTION_UP and
 * ACTION_CANCEL, returns all gesture state to its starting values.
 */
package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.posFromId
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.TiltChangeEvent
import com.sytenix.mapping.view.zero
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Pan gesture that works with one or two fingers, tracks average velocity from moving fingers.
 * It also handles the two finger tilt gesture. Only one of those two gestures will be active
 * at the same time.
 * Tilting is guarded by a threshold, so it doesn't activate by accident.
 * Vertical two finger dragging does the tilt operation, any other movement does the panning.
 */
internal class PanAndTiltGestureRecognizer(
    private val currentGestureState: GestureState,
    private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
) : GestureRecognizer {
    /**
     * One tracked finger: its pointer id, its last seen position and its displacement since the
     * previous move event. Velocity stays null until the finger has moved once, so the undecided
     * tilt check can tell a finger that has never moved apart from one at rest.
     */
    data class PointerInfo(
        val id: Int,
        var position: DoubleXY,
        var velocity: DoubleXY?,
    )

    /**
     * firstPointerInfo is set on ACTION_DOWN, secondPointerInfo only while a second finger is
     * tracked, and reset clears both.
     */
    private var firstPointerInfo: PointerInfo? = null
    private var secondPointerInfo: PointerInfo? = null
    /**
     * Set when a second finger lands and kept until reset, so a gesture that ever had two fingers
     * emits no fling on ACTION_UP even if it ends with one.
     */
    private var isMultiPointerGesture: Boolean = false
    /**
     * With no replay, one buffer slot and DROP_OLDEST, tryEmit never suspends, and a slow
     * collector sees only the newest pending event; the other two flows work the same way.
     */
    private val _onPanChange = MutableSharedFlow<PanChangeEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val onPanChange: SharedFlow<PanChangeEvent> = _onPanChange
    private val _onTiltChange = MutableSharedFlow<TiltChangeEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val onTiltChange: SharedFlow<TiltChangeEvent> = _onTiltChange
    private val _onFling = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val onFling: SharedFlow<Unit> = _onFling
    /**
     * Sum of tilt angles from vertical two-finger moves while no gesture has been chosen; it is
     * compared with tiltAmountThreshold to decide when tilting starts.
     */
    private var tiltSoFar: Double = 0.0
    private var activeGesture: ActiveGesture = ActiveGesture.UNDECIDED

    /**
     * A missing velocity counts as zero, and with two fingers the result is the midpoint of both
     * velocities, so one finger moving (6,0) while the other rests yields the midpoint of (6,0)
     * and (0,0).
     */
    private fun computeAverageVelocity(
        firstInfo: PointerInfo,
        secondInfo: PointerInfo?,
    ): DoubleXY {
        var velocity = firstInfo.velocity ?: DoubleXY.zero
        if (secondInfo != null) {
            velocity =
                listOf(
                    velocity,
                    secondInfo.velocity ?: DoubleXY.zero,
                ).midpoint
        }
        return velocity
    }

    private fun emitFlingEvent() {
        _onFling.tryEmit(Unit)
    }

    private fun emitPanEvent(panChangeEvent: PanChangeEvent) {
        // Pan events are dropped while shouldNotPan is set, but activeGesture stays PANNING, so no
        // tilt can start later in the same gesture.
        if (!currentGestureState.shouldNotPan) {
            _onPanChange.tryEmit(panChangeEvent)
        }
    }

    private fun emitTiltEvent(tiltAngle: Double) {
        _onTiltChange.tryEmit(TiltChangeEvent(tiltAngle))
    }

    private fun performActiveGestureAction(
        firstInfo: PointerInfo,
        secondInfo: PointerInfo?,
        averageVelocity: DoubleXY,
        motionEvent: MotionEvent,
    ) {
        val tiltRegionThreshold = thresholdsAndTimeouts.tiltRegionThreshold
        val tiltScaleFactor = thresholdsAndTimeouts.tiltScaleFactor
        val tiltAmountThreshold = thresholdsAndTimeouts.tiltAmountThreshold
        // Once TILTING or PANNING is chosen it holds until reset, so a gesture never switches kind
        // midway.
        when (activeGesture) {
            ActiveGesture.TILTING -> {
                // Each later move emits only its own tilt increment, not a running total.
                emitTiltEvent(averageVelocity.toTiltAngle(tiltScaleFactor))
            }
            ActiveGesture.PANNING -> {
                emitPanEvent(
                    PanChangeEvent(
                        averageVelocity,
                        PanChangeEvent.PanStatus.Panning,
                        motionEvent.midpoint,
                        motionEvent,
                    ),
                )
            }
            ActiveGesture.UNDECIDED -> {
                // Tilting is only considered with two fingers and a vertical average velocity; any
                // other move chooses panning at once.
                if (secondInfo != null && averageVelocity.isVertical(tiltRegionThreshold)) {
                    tiltSoFar += averageVelocity.toTiltAngle(tiltScaleFactor)
                    // If either finger has no velocity yet, the gesture stays undecided, but
                    // tiltSoFar already includes this move's amount.
                    val firstVelocity = firstInfo.velocity ?: return
                    val secondVelocity = secondInfo.velocity ?: return
                    // Tilting starts only when the accumulated tilt passes the threshold in either
                    // direction and the two finger velocities give a positive dotWith result;
                    // otherwise the gesture stays undecided and keeps summing.
                    if (kotlin.math.abs(tiltSoFar) > tiltAmountThreshold &&
                        firstVelocity.dotWith(secondVelocity) > 0
                    ) {
                        activeGesture = ActiveGesture.TILTING
                        // The first tilt event carries the whole accumulated amount, so no tilt
                        // gathered while undecided is lost, and rotation and pinch are then
                        // blocked for other recognizers through the shared state.
                        emitTiltEvent(tiltSoFar)
                        currentGestureState.shouldNotRotate = true
                        currentGestureState.shouldNotPinch = true
                    }
                } else {
                    // Start is sent only from here, on the move that chooses panning.
                    activeGesture = ActiveGesture.PANNING
                    emitPanEvent(
                        PanChangeEvent(
                            averageVelocity,
                            PanChangeEvent.PanStatus.Start,
                            motionEvent.midpoint,
                            motionEvent,
                        ),
                    )
                }
            }
        }
    }

    /**
     * It also clears both fingers, so move events after ACTION_UP or ACTION_CANCEL are ignored
     * until the next ACTION_DOWN.
     */
    private fun reset() {
        activeGesture = ActiveGesture.UNDECIDED
        isMultiPointerGesture = false
        tiltSoFar = 0.0
        firstPointerInfo = null
        secondPointerInfo = null
    }

    /**
     * Updates the given [PointerInfo]s with the new positions and velocities from the
     * [event].
     * @return true if any of the [PointerInfo]s have been updated
     */
    private fun updatePointerPositionsAndVelocities(
        firstInfo: PointerInfo,
        secondInfo: PointerInfo?,
        event: MotionEvent,
    ): Boolean {
        var hasAnyPointerMoved = false
        val posFirst = event.posFromId(firstInfo.id)
        // Velocity is the displacement since the previous move event, not a rate over time: a
        // finger going from (10,20) to (13,18) gets (3,-2). An unmoved finger is set to zero only
        // if it already had a velocity, so a finger that never moved keeps null.
        if (posFirst != firstInfo.position) {
            hasAnyPointerMoved = true
            firstInfo.velocity = posFirst - firstInfo.position
            firstInfo.position = posFirst
        } else if (firstInfo.velocity != null) {
            firstInfo.velocity = DoubleXY.zero
        }
        if (secondInfo != null) {
            val posSecond = event.posFromId(secondInfo.id)
            if (posSecond != secondInfo.position) {
                hasAnyPointerMoved = true
                secondInfo.velocity = posSecond - secondInfo.position
                secondInfo.position = posSecond
            } else if (secondInfo.velocity != null) {
                secondInfo.velocity = DoubleXY.zero
            }
        }
        return hasAnyPointerMoved
    }

    /**
     * Events that arrive before any ACTION_DOWN find no first finger, so moves and pointer-downs
     * are ignored until a gesture has begun.
     */
    override fun onTouch(event: MotionEvent) {
        // when tilting is not allowed, only panning remains
        if (currentGestureState.shouldNotTilt &&
            activeGesture != ActiveGesture.PANNING
        ) {
            activeGesture = ActiveGesture.PANNING
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Clears whatever the previous gesture left behind; on ACTION_DOWN the only
                // pointer is at index 0.
                reset()
                val firstPointerId = event.getPointerId(0)
                firstPointerInfo =
                    PointerInfo(
                        firstPointerId,
                        event.posFromId(firstPointerId),
                        null,
                    )
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // ignore if there are more than two fingers
                if (event.pointerCount > 2) {
                    return
                }
                // ignore if no first finger has been assigned
                val firstInfo = firstPointerInfo ?: return
                isMultiPointerGesture = true
                // With two pointers on screen, the new finger is whichever of indices 0 and 1 does
                // not hold the tracked first finger; its velocity starts null.
                val secondFingerId =
                    if (event.getPointerId(0) == firstInfo.id) {
                        event.getPointerId(1)
                    } else {
                        event.getPointerId(0)
                    }
                secondPointerInfo =
                    PointerInfo(
                        secondFingerId,
                        event.posFromId(secondFingerId),
                        null,
                    )
            }
            MotionEvent.ACTION_MOVE -> {
                // ignore if neither finger has moved
                if (!currentGestureState.hasAnyPointerMoved) {
                    return
                }
                // ignore if no first finger has been assigned
                val firstInfo = firstPointerInfo ?: return
                val secondInfo = secondPointerInfo

                // ignore if none of the tracked fingers has changed its position
                if (!updatePointerPositionsAndVelocities(firstInfo, secondInfo, event)) {
                    return
                }

                performActiveGestureAction(
                    firstInfo,
                    secondInfo,
                    computeAverageVelocity(firstInfo, secondInfo),
                    event,
                )
            }
            MotionEvent.ACTION_UP -> {
                // Only a panning gesture gets an End event; a tilting or undecided gesture ends
                // without one.
                if (activeGesture == ActiveGesture.PANNING) {
                    emitPanEvent(
                        PanChangeEvent(
                            DoubleXY(0.0, 0.0),
                            PanChangeEvent.PanStatus.End,
                            event.midpoint,
                            event,
                        ),
                    )
                }

                // A fling is signalled only for a gesture that panned with one finger throughout,
                // and it carries no velocity.
                if (!isMultiPointerGesture && activeGesture == ActiveGesture.PANNING) {
                    emitFlingEvent()
                }
                reset()
            }
            MotionEvent.ACTION_CANCEL -> {
                if (activeGesture == ActiveGesture.PANNING) {
                    emitPanEvent(
                        PanChangeEvent(
                            DoubleXY(0.0, 0.0),
                            PanChangeEvent.PanStatus.End,
                            event.midpoint,
                            event,
                        ),
                    )
                }
                reset()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // one of two fingers is lifted, so only the remaining finger is tracked
                if (event.pointerCount == 2) {
                    val firstInfo = firstPointerInfo
                    secondPointerInfo = null
                    // If the remaining finger was the tracked second finger, it becomes the first
                    // with a fresh null velocity; if it was already first, its state is kept.
                    val remainingFingerId = event.getPointerId(if (event.actionIndex == 0) 1 else 0)
                    // only create a new PointerInfo if the remaining finger hasn't been tracked
                    // already
                    if (firstInfo == null || remainingFingerId != firstInfo.id) {
                        firstPointerInfo =
                            PointerInfo(
                                remainingFingerId,
                                event.posFromId(remainingFingerId),
                                null,
                            )
                    }
                } else {
                    // With three or more fingers, the two lowest indices other than the lifted one
                    // become the tracked pair: lifting index 1 of three keeps indices 0 and 2.
                    val (firstFingerIndex, secondFingerIndex) =
                        when (event.actionIndex) {
                            0 -> 1 to 2
                            1 -> 0 to 2
                            else -> 0 to 1
                        }
                    val firstFingerId = event.getPointerId(firstFingerIndex)
                    val secondFingerId = event.getPointerId(secondFingerIndex)
                    val firstInfo = firstPointerInfo
                    val secondInfo = secondPointerInfo
                    // only create new PointerInfo objects if the finger IDs haven't been
                    // tracked already
                    if (firstInfo == null ||
                        secondInfo == null ||
                        (
                            firstInfo.id != firstFingerId ||
                                secondInfo.id != secondFingerId
                        ) &&
                        (
                            firstInfo.id != secondFingerId ||
                                secondInfo.id != firstFingerId
                        )
                    ) {
                        firstPointerInfo =
                            PointerInfo(
                                firstFingerId,
                                event.posFromId(firstFingerId),
                                null,
                            )
                        secondPointerInfo =
                            PointerInfo(
                                secondFingerId,
                                event.posFromId(secondFingerId),
                                null,
                            )
                    }
                }
            }
        }
    }

    enum class ActiveGesture {
        UNDECIDED,
        PANNING,
        TILTING,
    }
}
