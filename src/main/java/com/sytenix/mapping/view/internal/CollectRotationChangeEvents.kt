package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.RotationChangeEvent
import kotlinx.coroutines.flow.Flow

/**
 * Collects rotation change events from the given flow while the lifecycle is at least in
 * [minActiveState] and forwards the events to the given [DefaultSceneViewOnTouchListener].
 *
 * @param lifecycleOwner The [LifecycleOwner] to collect events in.
 * @param minActiveState The [Lifecycle.State] to collect events in.
 * @param rotationGestureRecognizerFlow The [Flow] of [RotationChangeEvent]s.
 * @param listener The [DefaultSceneViewOnTouchListener] to forward events to.
 */
internal suspend fun collectRotationChangeEvents(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    rotationGestureRecognizerFlow: Flow<RotationChangeEvent>,
    listener: DefaultSceneViewOnTouchListener
) {
    // Suspends until the lifecycle is DESTROYED and throws if minActiveState is INITIALIZED.
    // Launch it separately, or code after it waits for the owner's whole lifetime.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        // Cancelled below minActiveState and restarted on return. Rotation changes in between are
        // not forwarded by this collector.
        rotationGestureRecognizerFlow.collect {
            listener.onRecognizerRotationChangeEvent(it)
        }
    }
}
