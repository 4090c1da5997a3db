/*
 * Runs a pausable countdown on the given scope and reports each tick through onTick and the end
 * through onComplete. start() launches a flow from the current count on Dispatchers.Default, and
 * onEach writes each tick back into count. Because pause() only cancels the job, resume() restarts
 * from the saved tick. Normal completion restores the initial count and returns to Idle, while
 * cancellation keeps count.
 */
package app.util2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class PeriodicEmitter(
    private val scope: CoroutineScope,
    private var count: Int,
    private val interval: Int,
) {
    /**
     * resume() restarts only from Paused, and start() ignores this value.
     */
    private var state: TickerState = TickerState.Idle
    private var onTick: ((Int) -> Unit)? = null
    private var onComplete: (() -> Unit)? = null
    private var job: Job? = null
    /**
     * Captured at construction so a finished countdown can be restarted at full length.
     */
    private val initialCount = count

    fun buildFlow(start: Int): Job {
        return flow {
            // Counts down from start - 1 to 0, waiting interval seconds after each value
            for (remaining in start - 1 downTo 0 step interval) {
                // Stops emitting once pause() or cancel() has cancelled the collecting job.
                if (!coroutineContext.isActive) return@flow
                // With start 5 and interval 2 this emits 4, 2, 0 and onTick receives 5, 3, 1. An
                // interval of 0 or less makes the step throw IllegalArgumentException.
                emit(remaining)
                delay((interval * 1_000).toLong())
            }
        }.flowOn(Dispatchers.Default).onEach {
            // count keeps the last tick value, so calling start() after pause() resumes from it and
            // repeats that tick first.
            count = it + 1
            onTick?.invoke(count)
        }.onCompletion { cause ->
            // Only a normal completion ends the countdown
            if (cause == null) {
                count = initialCount
                onComplete?.invoke()
                state = TickerState.Idle
            }
        }.launchIn(scope)
    }

    fun setOnTick(block: (Int) -> Unit): PeriodicEmitter {
        onTick = block
        return this
    }

    fun setOnComplete(block: () -> Unit): PeriodicEmitter {
        onComplete = block
        return this
    }

    fun start(): PeriodicEmitter {
        // Starts from count, which after pause() is the last reported tick. A job already in job
        // is replaced here, not cancelled.
        job = buildFlow(count)
        state = TickerState.Running
        return this
    }

    fun resume(): PeriodicEmitter {
        if (state == TickerState.Paused) start()
        return this
    }

    fun pause(): PeriodicEmitter {
        job?.cancel()
        state = TickerState.Paused
        return this
    }

    fun cancel() {
        // Unlike normal completion, this leaves count at the last tick.
        job?.cancel()
        state = TickerState.Idle
    }
}
