package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.TiltChangeEvent

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is used internally by [collectTiltEvents] to collect events from a [kotlinx.coroutines.flow.Flow]
 * in the current [CoroutineScope] using the given [listener].
 *
 * @param scope The [CoroutineScope] of the lifecycle-bound collection.
 * @param listener The [DefaultSceneViewOnTouchListener] that handles the events dispatch.
 **/
internal class TiltEventCollector<T>(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is checked at runtime. A value that is not a TiltChangeEvent throws
        // ClassCastException, so T must be TiltChangeEvent or a subtype.
        listener.onRecognizerTilt(value as TiltChangeEvent)
    }
}
