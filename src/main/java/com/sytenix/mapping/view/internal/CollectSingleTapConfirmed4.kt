package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [source]'s recognizer taps and forwards each into [listener].
 */
internal suspend fun CoroutineScope.collectSingleTapConfirmed4(
    source: Flow<SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent>,
    listener: DefaultSceneViewOnTouchListener,
): Unit =
    source.collect(SingleTapConfirmedCollector4(this, listener))
