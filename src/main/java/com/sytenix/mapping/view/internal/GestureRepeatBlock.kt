/*
 * Restarts gesture collection through GestureCollectBlock whenever the lifecycle owner reaches
 * minActiveState.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GestureRepeatBlock(
  private val owner: LifecycleOwner,
  private val minActiveState: State,
  private val flow: Flow<*>,
  private val listener: DefaultMapViewOnTouchListener
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // repeatOnLifecycle cancels collection when the state falls below minActiveState, starts a
    // fresh collection on return, and suspends until the owner is destroyed.
    return owner.repeatOnLifecycle(minActiveState) {
      GestureCollectBlock(flow, listener).invoke(this)
    }
  }
}
