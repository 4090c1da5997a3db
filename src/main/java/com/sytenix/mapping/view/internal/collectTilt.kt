package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.sytenix.mapping.view.TiltChangeEvent

import kotlinx.coroutines.flow.Flow

/**
 * Collects values from this [Flow] and calls onRecognizerTilt each time an event is emitted
 * as long as the lifecycle of [owner] is at least in [minActiveState],
 * cancelling the collection when the lifecycle falls below that state.
 *
 * @param owner The [LifecycleOwner] whose lifecycle drives the collection.
 * @param minActiveState The state in which the listener is expected to receive events.
 * @param listener The [DefaultSceneViewOnTouchListener] that handles the emitted events.
 **/
internal suspend fun Flow<TiltChangeEvent>.collectTilt(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    listener: DefaultSceneViewOnTouchListener
) =
    owner.repeatOnLifecycle(minActiveState) {
        // repeatOnLifecycle throws if minActiveState is Lifecycle.State.INITIALIZED. Otherwise the
        // block runs whenever the lifecycle reaches that state and is cancelled when it falls
        // below.
        collectTiltEvents(this, listener)
    }
