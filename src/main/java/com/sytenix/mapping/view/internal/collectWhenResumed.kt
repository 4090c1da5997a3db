package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

/**
 * Collects values from this [Flow] and hands each emitted value to the [listener]
 * as long as the lifecycle of [owner] is at least in [minActiveState], cancelling the
 * collection when the lifecycle falls below that state.
 *
 * @param owner The [LifecycleOwner] whose lifecycle drives the collection.
 * @param minActiveState The state in which the listener is expected to receive events.
 * @param listener The [DefaultSceneViewOnTouchListener] that handles the emitted values.
 **/
internal suspend fun <T> Flow<T>.collectWhenResumed(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    listener: DefaultSceneViewOnTouchListener
) =
    owner.repeatOnLifecycle(minActiveState) {
        // The receiver here is the scope that repeatOnLifecycle creates. It is cancelled when the
        // lifecycle drops below minActiveState, and each return to that state starts a new
        // collection.
        collectResumedEvents(this, listener)
    }
