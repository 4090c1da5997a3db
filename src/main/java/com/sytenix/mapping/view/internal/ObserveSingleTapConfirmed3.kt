/*
 * Ties confirmed single-tap collection to the owner's lifecycle: repeatOnLifecycle relaunches
 * collection each time minActiveState is reached, cancels it when the owner drops below, and
 * returns after the owner is destroyed.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [source] into this listener each time [owner] reaches [minActiveState].
 */
internal suspend fun DefaultSceneViewOnTouchListener.observeSingleTapConfirmed3(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    source: Flow<SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent>,
): Unit =
    owner.repeatOnLifecycle(minActiveState) {
        // The block's scope becomes the receiver of collectSingleTapConfirmed3, and the labeled
        // this selects the listener.
        collectSingleTapConfirmed3(source, this@observeSingleTapConfirmed3)
    }
