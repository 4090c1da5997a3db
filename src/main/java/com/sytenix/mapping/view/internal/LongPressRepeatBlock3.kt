/*
 * Ties long-press event collection to the owner's lifecycle, running LongPressCollectBlock only
 * while the owner is at least minActiveState.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LongPressRepeatBlock(
  private val owner: LifecycleOwner,
  private val minActiveState: State,
  private val flow: Flow<LongPressGestureRecognizer.RecognizerLongPressEvent>,
  private val listener: DefaultMapViewOnTouchListener
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    return owner.repeatOnLifecycle(minActiveState) {
      // Dropping below minActiveState cancels this collection, and reaching the state again starts
      // a new one in the repeat block's scope.
      LongPressCollectBlock(flow, listener).invoke(this)
    }
  }
}
