/*
 * Ties fling collection to a lifecycle: each time the owner reaches minActiveState, a fresh
 * FlingCollector starts, and it is cancelled when the state falls below.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.FlingEvent
import kotlinx.coroutines.flow.Flow

internal class FlingRepeat(
  private val owner: LifecycleOwner,
  private val minActiveState: Lifecycle.State,
  private val flow: Flow<FlingEvent>,
  private val listener: DefaultMapViewOnTouchListener,
) {
  /**
   * Suspends until the owner is destroyed, and the block's receiver scope is the scope handed to
   * the collector.
   */
  suspend fun start() = owner.repeatOnLifecycle(minActiveState) {
    FlingCollector(flow, listener).start(this)
  }
}
