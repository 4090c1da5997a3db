package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.Flow

/**
 * Collects events from this [Flow] in the given [scope] using the
 * given [listener].
 *
 * @param scope The [CoroutineScope] of the lifecycle-bound collection.
 * @param listener The [DefaultSceneViewOnTouchListener] that handles the events dispatch.
 **/
internal suspend fun <T> Flow<T>.collectResumedEvents(scope: CoroutineScope, listener: DefaultSceneViewOnTouchListener) {
    // Suspends until the flow completes or the lifecycle-bound scope is cancelled. A new collector
    // is made for each call.
    collect(ResumedEventCollector(scope, listener))
}
