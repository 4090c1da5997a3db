package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [source] and forwards each event to [listener].
 */
internal suspend fun CoroutineScope.collectSingleTapConfirmed3(
    source: Flow<SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent>,
    listener: DefaultSceneViewOnTouchListener,
): Unit =
    source.collect(SingleTapConfirmedCollector3(this, listener))
