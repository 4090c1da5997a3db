/*
 * Collects the flow only while the owner is resumed: repeatOnLifecycle cancels collection on pause
 * and restarts it on each resume.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] with [action] while [owner] is at least in the [Lifecycle.State.RESUMED] state.
 */
internal suspend inline fun <T> launchAndCollectInSceneViewResumed(
    owner: LifecycleOwner,
    flow: Flow<T>,
    crossinline action: suspend CoroutineScope.(T) -> Unit
) {
    // The function returns as soon as this coroutine is launched and does not wait for collection.
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            flow.collect { action(it) }
        }
    }
}
