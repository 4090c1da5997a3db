/*
 * Passes each emitted value to the touch listener as a confirmed single-tap event.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SingleTapConfirmedCollector<T>(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // A value of any other type makes this cast throw.
    listener.onRecognizerSingleTapConfirmed(
      value as SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent
    )
  }
}
