/*
 * Collects every FlingEvent from the flow into a FlingEmitter, suspending the caller until the
 * flow completes or the scope is cancelled.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.FlingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class FlingCollector(
  private val flow: Flow<FlingEvent>,
  private val listener: DefaultMapViewOnTouchListener,
) {
  suspend fun start(scope: CoroutineScope) = flow.collect(FlingEmitter(scope, listener))
}
