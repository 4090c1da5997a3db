package com.sytenix.internal.kotlinextensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collect a Flow in the scope of the [LifecycleOwner] while it is at least in [minActiveState].
 *
 * @param owner The LifecycleOwner to use.
 * @param minActiveState The minimum active state.
 * @param action The function to execute for each item in the Flow.
 */
internal fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.RESUMED,
    action: suspend CoroutineScope.(T) -> Unit
) = owner.lifecycleScope.launch {
    // The outer coroutine suspends here until the owner is destroyed. Dropping below
    // minActiveState cancels collection, and returning to it starts a fresh collect from the start
    // of the flow.
    owner.repeatOnLifecycle(minActiveState) {
        collect { action(it) }
    }
}
