/*
 * Runs pan-change collection only while the owner is at least minActiveState, starting a fresh
 * PanChangeCollector on each entry and cancelling it on exit.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.PanChangeEvent
import kotlinx.coroutines.flow.Flow

internal class PanChangeRepeat(
  private val owner: LifecycleOwner,
  private val minActiveState: Lifecycle.State,
  private val flow: Flow<PanChangeEvent>,
  private val listener: DefaultMapViewOnTouchListener,
) {
  /**
   * Returns only after the owner is destroyed or the calling coroutine is cancelled.
   */
  suspend fun start() = owner.repeatOnLifecycle(minActiveState) {
    PanChangeCollector(flow, listener).start(this)
  }
}
