/*
 * FlowCollector for two-pointer tap events that forwards each one to onRecognizerTwoPointerTap in
 * the order the flow emits them.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class TwoPointerTapCollector6(
    private val scope: CoroutineScope,
    private val listener: DefaultSceneViewOnTouchListener,
) : FlowCollector<TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent> {

    override suspend fun emit(value: TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent) {
        // An exception thrown here ends the collect call that uses this collector.
        listener.onRecognizerTwoPointerTap(value)
    }
}
