package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.posFromId
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.GeometryEditorDragEndEvent
import com.sytenix.mapping.view.GeometryEditorDragMoveEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Detects drag gestures for the geometry editor and emits them as move and end events.
 *
 * If [checkIfGeometryEditorAccepts] returns `false` no events are emitted. Once the gesture is
 * accepted, fling, pinch, rotate and pan are suppressed for the rest of the gesture.
 *
 * Flow:
 * - Asks [checkIfGeometryEditorAccepts] whether to accept the gesture on [android.view.MotionEvent.ACTION_MOVE] once any pointer has moved.
 * - Emits [GeometryEditorDragMoveEvent] on [android.view.MotionEvent.ACTION_MOVE] and when the primary pointer changes (only after the gesture has been accepted).
 * - Emits [GeometryEditorDragEndEvent] on [android.view.MotionEvent.ACTION_UP] (only if it was accepted).
 * - Resets internal state on [android.view.MotionEvent.ACTION_UP] and [android.view.MotionEvent.ACTION_CANCEL].
 */
internal class GeometryEditorDragGestureRecognizer(
    private val currentGestureState: GestureState,
    private val checkIfGeometryEditorAccepts: (screenCoordinate: DoubleXY) -> Boolean,
) : GestureRecognizer {

    /**
     * One slot with DROP_OLDEST keeps tryEmit from failing; if the collector lags, intermediate
     * moves are dropped.
     */
    private val _onDragMove = MutableSharedFlow<GeometryEditorDragMoveEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onDragMove: SharedFlow<GeometryEditorDragMoveEvent> = _onDragMove

    private val _onDragEnd = MutableSharedFlow<GeometryEditorDragEndEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onDragEnd: SharedFlow<GeometryEditorDragEndEvent> = _onDragEnd

    /**
     * Null before the first DOWN and after each reset.
     */
    private var primaryPointerId: Int? = null
    private var isGestureAcceptedByGeometryEditor = false

    private fun emitEnd(screenCoordinate: DoubleXY) {
        _onDragEnd.tryEmit(GeometryEditorDragEndEvent(screenCoordinate))
    }

    private fun emitMove(screenCoordinate: DoubleXY) {
        _onDragMove.tryEmit(GeometryEditorDragMoveEvent(screenCoordinate))
    }

    private fun reset() {
        primaryPointerId = null
        isGestureAcceptedByGeometryEditor = false
    }

    override fun onTouch(event: MotionEvent) {
        /**
         * Events are ignored while [GestureState.shouldNotGeometryEditorDrag] is set, except
         * ACTION_UP and ACTION_CANCEL, which end the gesture.
         */
        if ((event.actionMasked == MotionEvent.ACTION_CANCEL || event.actionMasked == MotionEvent.ACTION_UP)
            || !currentGestureState.shouldNotGeometryEditorDrag
        ) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    primaryPointerId = event.getPointerId(0)
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    val thePrimaryPointerId = primaryPointerId
                    val theActionIndex = event.actionIndex

                    /**
                     * If a finger that isn't our primary pointer went up, ignore it. Otherwise,
                     * find the new primary pointer Id.
                     */
                    if (thePrimaryPointerId == null || theActionIndex == event.findPointerIndex(thePrimaryPointerId)) {

                        /**
                         * Grab a new ID. If we lifted the pointer at pointer index 0, use the one
                         * at index 1. Otherwise use the one at pointer index 0.
                         */
                        val pointerIndex = if (theActionIndex != 0) 0 else 1
                        // ACTION_POINTER_UP always leaves at least one other pointer, so index 1
                        // exists whenever index 0 is the one lifting.
                        val newPointerId = event.getPointerId(pointerIndex)

                        // Emitting at the new pointer's position lets the editor follow the jump
                        // to the remaining finger before later moves arrive from it.
                        if (isGestureAcceptedByGeometryEditor) {
                            val coordinate = event.posFromId(newPointerId)
                            emitMove(coordinate)
                        }

                        primaryPointerId = newPointerId
                    }
                }
                /**
                 * Follows the primary pointer once any pointer has moved.
                 */
                MotionEvent.ACTION_MOVE -> {
                    // No movement past the thresholds yet means a tap, so the editor is never
                    // asked and no moves are emitted.
                    if (!currentGestureState.hasAnyPointerMoved) return

                    val thePrimaryPointerId = primaryPointerId ?: return

                    // If the editor declines, it is asked again on each later MOVE. Once it
                    // accepts, acceptance holds until reset.
                    if (!isGestureAcceptedByGeometryEditor) {
                        val screenCoordinate = event.posFromId(thePrimaryPointerId)
                        isGestureAcceptedByGeometryEditor = checkIfGeometryEditorAccepts(screenCoordinate)
                        if (isGestureAcceptedByGeometryEditor) {
                            // GestureState lowers these flags only on the next DOWN or CANCEL, so
                            // they stay set through this gesture's UP.
                            currentGestureState.shouldNotFling = true
                            currentGestureState.shouldNotPinch = true
                            currentGestureState.shouldNotRotate = true
                            currentGestureState.shouldNotPan = true
                        }
                    }

                    if (isGestureAcceptedByGeometryEditor) {
                        val screenCoordinate = event.posFromId(thePrimaryPointerId)
                        emitMove(screenCoordinate)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    reset()
                }
                MotionEvent.ACTION_UP -> {
                    // The outer check lets UP through even when the flag is set, so the flag is
                    // checked again here. If it was raised mid-gesture, no end event is sent.
                    if (isGestureAcceptedByGeometryEditor && !currentGestureState.shouldNotGeometryEditorDrag) {
                        // ACTION_UP carries only the last remaining pointer, at index 0.
                        val pointerId = event.getPointerId(0)
                        val coordinate = event.posFromId(pointerId)
                        emitEnd(coordinate)
                    }

                    // The state resets even when no end was emitted, so the next gesture must be
                    // accepted afresh.
                    reset()
                }
            }
        }
    }
}
