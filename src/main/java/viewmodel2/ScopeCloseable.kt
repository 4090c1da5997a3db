package viewmodel2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Wraps a coroutine context so that closing it cancels that context.
 */
internal class ScopeCloseable internal constructor(private val context: CoroutineContext): AutoCloseable, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() {
            return context
        }

    override fun close() {
        coroutineContext.cancel()
    }
}
