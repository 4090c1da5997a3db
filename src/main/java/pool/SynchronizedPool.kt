package pool

/** The version supporting multi-threaded access to the pool.
 *
 * @param maxSize The max pool size. Must be a positive number.
 */
internal class SynchronizedPool<T : Any>(maxSize: Int) : BoundedPool<T>(maxSize) {
    /**
     * Acquire and release each hold this private lock for the whole check-and-update, so
     * concurrent callers never see a half-changed size.
     */
    private val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
