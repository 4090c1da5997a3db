/*
 * Ties confirmed single-tap collection to the owner's lifecycle through
 * collectSingleTapConfirmed4. Each return to minActiveState calls collect on source again, so a
 * cold flow starts over.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [source] into this listener each time [owner] reaches [minActiveState].
 */
internal suspend fun DefaultSceneViewOnTouchListener.observeSingleTapConfirmed4(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    source: Flow<SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent>,
): Unit =
    owner.repeatOnLifecycle(minActiveState) {
        // minActiveState must not be INITIALIZED, or repeatOnLifecycle throws.
        collectSingleTapConfirmed4(source, this@observeSingleTapConfirmed4)
    }
