package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.internal.TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent
import kotlinx.coroutines.flow.Flow

/**
 * Collects two pointer tap events while the lifecycle is at least [minActiveState] and passes
 * them to the listener's onRecognizerTwoPointerTap.
 */
internal suspend fun CollectTwoPointerTapsWhenResumed(
  lifecycleOwner: LifecycleOwner,
  minActiveState: Lifecycle.State,
  flow: Flow<RecognizerTwoPointerTapEvent>,
  listener: DefaultMapViewOnTouchListener
) {
  // Suspends the caller until the lifecycle is destroyed. Each drop below minActiveState cancels
  // collection, and each return starts a fresh collect on the flow.
  lifecycleOwner.repeatOnLifecycle(state = minActiveState) {
    flow.collect { listener.onRecognizerTwoPointerTap(it) }
  }
}
