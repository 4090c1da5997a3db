package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is used internally to collect fling events from a [kotlinx.coroutines.flow.Flow]
 * in the current [CoroutineScope] using the given [listener].
 *
 * @param scope The [CoroutineScope] of the lifecycle-bound collection.
 * @param listener The [DefaultSceneViewOnTouchListener] that handles the events dispatch.
 **/
internal class FlingEventCollector<T>(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The emitted value is not passed on. Each emission, whatever it holds, results in exactly
        // one onRecognizerFling call.
        listener.onRecognizerFling()
    }
}
