/*
 * Hands each emitted value to the touch listener's drag-move handler, and the emitting flow waits
 * until the handler returns.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.GeometryEditorDragMoveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class GeometryEditorDragMoveCollector<T>(
  private val scope: CoroutineScope,
  private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Requires GeometryEditorDragMoveEvent values.
    listener.onGeometryEditorDragRecognizerMove(value as GeometryEditorDragMoveEvent)
  }
}
