package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.TiltChangeEvent

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow

/**
 * Collects events from this [Flow] in the given [scope] using the
 * given [listener].
 *
 * @param scope The [CoroutineScope] of the lifecycle-bound collection.
 * @param listener The [DefaultSceneViewOnTouchListener] that handles the events dispatch.
 **/
internal suspend fun Flow<TiltChangeEvent>.collectTiltEvents(scope: CoroutineScope, listener: DefaultSceneViewOnTouchListener) {
    // Returns only when the flow completes. Cancelling the lifecycle-bound scope ends it with a
    // CancellationException.
    collect(TiltEventCollector(scope, listener))
}
