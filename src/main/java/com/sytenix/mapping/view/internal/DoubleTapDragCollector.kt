/*
 * Forwards each emitted value to the touch listener as a double-tap-drag event.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class DoubleTapDragCollector<T>(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Emitted values must be RecognizerDoubleTapDragEvent, or this cast throws.
    listener.onRecognizerDoubleTapDrag(value as DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent)
  }
}
