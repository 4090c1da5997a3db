package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

/**
 * Collects values from this [Flow] and calls [DefaultSceneViewOnTouchListener.onRecognizerDoubleTapDragEvent]
 * each time a [DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent] value is emitted as long as the
 * lifecycle of [owner] is at least in [minActiveState], cancelling the collection when the lifecycle
 * falls below that state.
 *
 * @param owner The [LifecycleOwner] whose lifecycle drives the collection.
 * @param minActiveState The state in which the listener is expected to receive events.
 * @param listener The [DefaultSceneViewOnTouchListener] that handles the emitted events.
 **/
internal suspend fun Flow<DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent>.collectDoubleTapDrag(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    listener: DefaultSceneViewOnTouchListener
) =
    owner.repeatOnLifecycle(minActiveState) {
        // The call suspends until the lifecycle is destroyed. Each time the lifecycle re-enters
        // minActiveState a new collection starts, so a cold flow is collected again from its first
        // value.
        collectDoubleTapDragEvents(this, listener)
    }
