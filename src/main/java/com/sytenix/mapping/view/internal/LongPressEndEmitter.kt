/*
 * Collects Unit signals and calls the listener's onRecognizerLongPressEnd for each one.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LongPressEndEmitter(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<Unit> {
  override suspend fun emit(value: Unit) {
    // The Unit value carries no data; only its arrival matters.
    return listener.onRecognizerLongPressEnd()
  }
}
