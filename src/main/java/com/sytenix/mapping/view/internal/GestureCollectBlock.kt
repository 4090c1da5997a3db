/*
 * Collects the given flow with a GestureEventEmitter built from the caller's scope and the touch
 * listener.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GestureCollectBlock(
  private val flow: Flow<*>,
  private val listener: DefaultMapViewOnTouchListener
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Suspends until the flow completes or the collecting coroutine is cancelled.
    return flow.collect(GestureEventEmitter(scope, listener))
  }
}
