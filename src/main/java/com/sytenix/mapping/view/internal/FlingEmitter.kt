/*
 * Passes each collected FlingEvent straight to the listener's onRecognizerFling, and the next
 * event is handled only after that call returns.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.FlingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FlingEmitter(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener,
) : FlowCollector<FlingEvent> {

  override suspend fun emit(value: FlingEvent) {
    listener.onRecognizerFling(value)
  }
}
