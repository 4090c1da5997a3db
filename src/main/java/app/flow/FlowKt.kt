package app.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects the flow while the lifecycle is at least minActiveState: collection stops below it and
 * starts again when the state is reached again, and ends with the lifecycle (or the returned job).
 */
fun <T> Flow<T>.collectWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    collector: FlowCollector<T>,
): Job = lifecycle.coroutineScope.launch {
    lifecycle.repeatOnLifecycle(minActiveState) {
        collect(collector)
    }
}
