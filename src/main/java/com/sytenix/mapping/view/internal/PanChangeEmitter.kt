/*
 * Forwards each PanChangeEvent to the listener's onRecognizerPanChange as it is collected, and the
 * next event is handled only after that call returns.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.PanChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class PanChangeEmitter(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener,
) : FlowCollector<PanChangeEvent> {

  override suspend fun emit(value: PanChangeEvent) {
    listener.onRecognizerPanChange(value)
  }
}
