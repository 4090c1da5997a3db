package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.ScaleChangeEvent
import kotlinx.coroutines.flow.Flow

/**
 * Collects scale change events from the given flow while the lifecycle is at least in
 * [minActiveState] and forwards the events to the given [DefaultSceneViewOnTouchListener].
 *
 * @param lifecycleOwner The [LifecycleOwner] to collect events in.
 * @param minActiveState The [Lifecycle.State] to collect events in.
 * @param scaleGestureRecognizerFlow The [Flow] of [ScaleChangeEvent]s.
 * @param listener The [DefaultSceneViewOnTouchListener] to forward events to.
 */
internal suspend fun collectScaleChangeEvents(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    scaleGestureRecognizerFlow: Flow<ScaleChangeEvent>,
    listener: DefaultSceneViewOnTouchListener
) {
    // Suspends until the lifecycle is DESTROYED and throws for INITIALIZED. Launch it separately,
    // or code after it waits for the owner's whole lifetime.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        // Cancelled below minActiveState and restarted on return. Scale changes in between are not
        // forwarded here.
        scaleGestureRecognizerFlow.collect {
            listener.onRecognizerScaleChange(it)
        }
    }
}
