package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [source]'s recognizer double-taps and forwards each into [listener].
 */
internal suspend fun CoroutineScope.collectDoubleTap5(
    source: Flow<DoubleTapGestureRecognizer.RecognizerDoubleTapEvent>,
    listener: DefaultSceneViewOnTouchListener,
): Unit =
    source.collect(DoubleTapCollector5(this, listener))
