/*
 * Broadcasts a TickEvent object through a process-wide shared flow after an optional delay in
 * milliseconds.
 */
package counter

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object TickCounter {
    val tickFlow = MutableSharedFlow<TickEvent>()
    val tickFlowReadOnly: SharedFlow<TickEvent> = tickFlow


    suspend fun emitTick(delay: Long = 0) {
        delay(delay)
        tickFlow.emit(TickEvent)
    }
}
