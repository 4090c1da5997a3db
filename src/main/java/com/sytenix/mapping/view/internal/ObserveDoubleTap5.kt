/*
 * Restarts double-tap collection each time the owner rises to minActiveState and cancels it each
 * time the owner drops below; the call returns once the owner is destroyed.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [source] into this listener each time [owner] reaches [minActiveState].
 */
internal suspend fun DefaultSceneViewOnTouchListener.observeDoubleTap5(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    source: Flow<DoubleTapGestureRecognizer.RecognizerDoubleTapEvent>,
): Unit =
    owner.repeatOnLifecycle(minActiveState) {
        // Plain this here is the block's CoroutineScope, so the label is needed to pass the
        // listener.
        collectDoubleTap5(source, this@observeDoubleTap5)
    }
