/*
 * Both functions pass all three arguments through unchanged and return the same Job.
 * minActiveState is STARTED unless the caller gives another state.
 */
package uc

import androidx.lifecycle.Lifecycle
import app.flow.collectWithLifecycle as collectInLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// app.flow.collectWithLifecycle under the names these callers import.

fun <T> Flow<T>.collectWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    collector: FlowCollector<T>,
): Job = collectInLifecycle(lifecycle, minActiveState, collector)

/**
 * The same call under a second name; cancelling the returned Job stops collection.
 */
fun <T> Flow<T>.collectFlow(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    collector: FlowCollector<T>,
): Job = collectInLifecycle(lifecycle, minActiveState, collector)
