/*
 * Generic form of the fling collector: collects a Flow<T> through a GestureEmitter built from the
 * scope and listener.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class GestureCollector<T>(
  private val flow: Flow<T>,
  private val listener: DefaultMapViewOnTouchListener,
) {
  suspend fun start(scope: CoroutineScope) = flow.collect(GestureEmitter<T>(scope, listener))
}
