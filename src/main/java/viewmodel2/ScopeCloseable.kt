package viewmodel2

import bh.CoroutineContext
import hk.CoroutineScope
import hk.v1_2

/**
 * Wraps a coroutine context so that closing it calls v1_2.d on that context.
 */
internal class ScopeCloseable internal constructor(private val context: CoroutineContext): AutoCloseable, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() {
            return context
        }

    override fun close() {
        v1_2.d(coroutineContext)
    }
}
