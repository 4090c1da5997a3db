/*
 * Collects drag-end events only while the owner is at least minActiveState, restarting collection
 * each time it re-enters that state.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.collectGeometryEditorDragEndInMapViewResumed(
  minActiveState: Lifecycle.State,
  flow: Flow<Any?>,
  listener: DefaultMapViewOnTouchListener
) = repeatOnLifecycle(minActiveState){
  // A fresh collector is built on every restart.
  flow.collect(GeometryEditorDragEndCollector(this, listener))
}
