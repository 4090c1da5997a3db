package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.RotationChangeEvent
import kotlinx.coroutines.flow.Flow

/**
 * Collects rotation change events while the lifecycle is at least [minActiveState] and passes
 * them to the listener's mapViewRotator.onRotationChangeEvent.
 */
internal suspend fun CollectRotationWhenResumed(
  lifecycleOwner: LifecycleOwner,
  minActiveState: Lifecycle.State,
  flow: Flow<RotationChangeEvent>,
  listener: DefaultMapViewOnTouchListener
) {
  // Does not return until the lifecycle is destroyed. Falling below minActiveState cancels this
  // collect, and reaching it again starts a new one.
  lifecycleOwner.repeatOnLifecycle(state = minActiveState) {
    flow.collect { listener.mapViewRotator.onRotationChangeEvent(it) }
  }
}
