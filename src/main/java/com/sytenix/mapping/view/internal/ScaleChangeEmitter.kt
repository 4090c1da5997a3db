/*
 * Forwards each collected ScaleChangeEvent to the listener's onRecognizerScaleChange, and events
 * are handled one by one in the order they are emitted.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.ScaleChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ScaleChangeEmitter(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener,
) : FlowCollector<ScaleChangeEvent> {

  override suspend fun emit(value: ScaleChangeEvent) {
    listener.onRecognizerScaleChange(value)
  }
}
