/*
 * Collects DoubleXY values from a long-press drag flow through a LongPressDragEmitter, which hands
 * each one to the listener's onRecognizerLongPressDrag.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LongPressDragCollectBlock(
  private val flow: Flow<DoubleXY>,
  private val listener: DefaultMapViewOnTouchListener
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    return flow.collect(LongPressDragEmitter(scope, listener))
  }
}
