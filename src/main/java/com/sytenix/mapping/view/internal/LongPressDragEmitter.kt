/*
 * Acts as the flow collector for DoubleXY values, passing each one straight to the listener's drag
 * handler.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LongPressDragEmitter(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<DoubleXY> {
  override suspend fun emit(value: DoubleXY) {
    // Flow calls this once per value, in emission order.
    return listener.onRecognizerLongPressDrag(value)
  }
}
