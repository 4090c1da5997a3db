package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.internal.DoubleTapGestureRecognizer.RecognizerDoubleTapEvent
import kotlinx.coroutines.flow.Flow

/**
 * Collects double tap events while the lifecycle is at least [minActiveState] and passes
 * them to the listener's onRecognizerDoubleTap.
 */
internal suspend fun CollectDoubleTapsWhenResumed(
  lifecycleOwner: LifecycleOwner,
  minActiveState: Lifecycle.State,
  flow: Flow<RecognizerDoubleTapEvent>,
  listener: DefaultMapViewOnTouchListener
) {
  // Suspends until the lifecycle is destroyed. Collection is cancelled when the state drops below
  // minActiveState and restarts when it returns.
  lifecycleOwner.repeatOnLifecycle(state = minActiveState) {
    flow.collect { listener.onRecognizerDoubleTap(it) }
  }
}
