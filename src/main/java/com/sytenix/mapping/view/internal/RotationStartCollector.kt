package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Tells the listener's map view rotator that a rotation has started, once per emitted value.
 */
internal class RotationStartCollector<T>(
    private val scope: CoroutineScope,
    private val listener: DefaultMapViewOnTouchListener,
) : FlowCollector<T> {
    /**
     * The emitted value is ignored, so every emission, including repeats of an equal value, makes
     * one rotation-start call.
     */
    override suspend fun emit(value: T) {
        listener.mapViewRotator.onRotationStartEvent()
    }
}
