package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects long press events from the given flow while the lifecycle is at least in
 * [minActiveState] and forwards the events to the given [DefaultSceneViewOnTouchListener].
 *
 * @param lifecycleOwner The [LifecycleOwner] to collect events in.
 * @param minActiveState The [Lifecycle.State] to collect events in.
 * @param longPressGestureRecognizerFlow The [Flow] of [LongPressGestureRecognizer.RecognizerLongPressEvent]s.
 * @param listener The [DefaultSceneViewOnTouchListener] to forward events to.
 */
internal suspend fun collectLongPressEventsAlt(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    longPressGestureRecognizerFlow: Flow<LongPressGestureRecognizer.RecognizerLongPressEvent>,
    listener: DefaultSceneViewOnTouchListener
) {
    // Suspends until the lifecycle is DESTROYED and throws if minActiveState is INITIALIZED. The
    // caller must launch it in its own coroutine, or nothing after this call runs while the owner
    // lives.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        // Cancelled when the lifecycle drops below minActiveState and started anew on return. This
        // collector forwards nothing in between.
        longPressGestureRecognizerFlow.collect {
            listener.onRecognizerLongPress(it)
        }
    }
}
