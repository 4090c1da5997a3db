package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects from the given [Flow] when the [LifecycleOwner] is at least in the
 * [minActiveState] state. The collection stops when the [LifecycleOwner] is destroyed.
 *
 * This function is used to collect double tap and drag gesture recognizer events
 * in a safe manner when the MapView is resumed or at least in the given [minActiveState].
 */
internal suspend fun LifecycleOwner.collectDoubleTapDragInMapViewResumed(
  minActiveState: Lifecycle.State,
  flow: Flow<Any?>,
  listener: DefaultMapViewOnTouchListener
) =
  repeatOnLifecycle(minActiveState) {
    // A fresh collector is built on each restart. Collection is cancelled whenever the owner drops
    // below minActiveState, so nothing is collected until it returns to that state.
    flow.collect(DoubleTapDragCollector(this, listener))
  }
