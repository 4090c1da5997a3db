/*
 * FlowCollector that collectSingleTapConfirmed4 passes to collect; it hands each confirmed
 * single-tap event straight to the listener, one at a time.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SingleTapConfirmedCollector4(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener,
) : FlowCollector<SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent> {

    override suspend fun emit(value: SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent) {
        // Upstream emission waits for this call to return before it goes on.
        listener.onRecognizerSingleTapConfirmed(value)
    }
}
