/*
 * Acts as the flow collector for long-press recognizer events, passing each event unchanged to the
 * listener.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LongPressEventEmitter(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<LongPressGestureRecognizer.RecognizerLongPressEvent> {
  override suspend fun emit(value: LongPressGestureRecognizer.RecognizerLongPressEvent) {
    // Called once per emitted event, in the order the flow produces them.
    return listener.onRecognizerLongPress(value)
  }
}
