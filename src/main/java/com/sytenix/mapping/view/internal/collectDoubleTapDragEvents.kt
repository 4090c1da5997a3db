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
internal suspend fun Flow<DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent>.collectDoubleTapDragEvents(scope: CoroutineScope, listener: DefaultSceneViewOnTouchListener) {
    // Suspends until the flow completes. When the lifecycle-bound scope is cancelled, collection
    // ends with a CancellationException.
    collect(DoubleTapDragEventCollector(scope, listener))
}
