/*
 * Collects PanChangeEvent values from the flow into a PanChangeEmitter, suspending the caller
 * until the flow ends or its scope is cancelled.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.PanChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class PanChangeCollector(
  private val flow: Flow<PanChangeEvent>,
  private val listener: DefaultMapViewOnTouchListener,
) {
  suspend fun start(scope: CoroutineScope) = flow.collect(PanChangeEmitter(scope, listener))
}
