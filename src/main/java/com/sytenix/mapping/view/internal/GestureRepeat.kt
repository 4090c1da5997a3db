/*
 * Restarts collection of a generic gesture flow whenever the owner enters minActiveState, cancels
 * it when the owner drops below, and returns once the owner is destroyed.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class GestureRepeat<T>(
  private val owner: LifecycleOwner,
  private val minActiveState: Lifecycle.State,
  private val flow: Flow<T>,
  private val listener: DefaultMapViewOnTouchListener,
) {
  /**
   * A new GestureCollector is built on each restart, so none is reused across lifecycle cycles.
   */
  suspend fun start() = owner.repeatOnLifecycle(minActiveState) {
    GestureCollector(flow, listener).start(this)
  }
}
