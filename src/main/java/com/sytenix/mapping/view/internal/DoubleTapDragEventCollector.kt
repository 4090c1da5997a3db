package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is used internally by [collectDoubleTapDragEvents] to collect events from a [kotlinx.coroutines.flow.Flow]
 * in the current [CoroutineScope] using the
 * given [listener].
 *
 * @param scope The [CoroutineScope] of the lifecycle-bound collection.
 * @param listener The [DefaultSceneViewOnTouchListener] that handles the events dispatch.
 **/
internal class DoubleTapDragEventCollector<T>(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is checked at runtime. A value that is not a RecognizerDoubleTapDragEvent
        // throws ClassCastException, so T must be that event type.
        listener.onRecognizerDoubleTapDragEvent(value as DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent)
    }
}
