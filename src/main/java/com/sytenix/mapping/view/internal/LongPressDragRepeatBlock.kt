/*
 * Ties long-press drag collection to the owner's lifecycle, running LongPressDragCollectBlock only
 * while the owner is at least minActiveState.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LongPressDragRepeatBlock(
  private val owner: LifecycleOwner,
  private val minActiveState: State,
  private val flow: Flow<DoubleXY>,
  private val listener: DefaultMapViewOnTouchListener
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Each time the state is reached, a new collector starts here, using the repeat block's scope
    // rather than the scope argument.
    return owner.repeatOnLifecycle(minActiveState) {
      LongPressDragCollectBlock(flow, listener).invoke(this)
    }
  }
}
