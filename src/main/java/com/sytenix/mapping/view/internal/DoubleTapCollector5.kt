/*
 * FlowCollector that collectDoubleTap5 passes to collect; it hands each double-tap event straight
 * to the listener.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class DoubleTapCollector5(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener,
) : FlowCollector<DoubleTapGestureRecognizer.RecognizerDoubleTapEvent> {

    override suspend fun emit(value: DoubleTapGestureRecognizer.RecognizerDoubleTapEvent) {
        // Upstream emission waits for this call to return before it goes on.
        listener.onRecognizerDoubleTap(value)
    }
}
