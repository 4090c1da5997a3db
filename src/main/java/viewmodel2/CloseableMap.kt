package viewmodel2

class CloseableMap{

    @Volatile
    private var isCleared = false

    private val lock = LockObject()
    private val keyedCloseables = LinkedHashMap<String, AutoCloseable>()

    private val closeables = LinkedHashSet<AutoCloseable>()

    fun put2(key: String, closeable: AutoCloseable) {
        // After clear2 nothing is stored; the closeable is closed right away instead.
        if (isCleared) {
            // It is possible that we'll call close() multiple times on the same object, but
            // Closeable interface requires close method to be idempotent:
            // "if the stream is already closed then invoking this method has no effect." (c)
            closeQuietly(closeable)
            return
        }
        val oldCloseable: AutoCloseable?
        synchronized(lock) {
            oldCloseable = keyedCloseables.put(key, closeable)
        }
        // Replacing a key closes the previous value, outside the lock.
        closeQuietly(oldCloseable)
    }

    /**
     * Marks the map as cleared and closes the registered closeables so they can release
     * resources they hold.
     */
    fun clear2() {
        if (isCleared) {
            return
        }
        // Set before taking the lock, so a later put2 sees it and closes its argument directly.
        isCleared = true
        synchronized(lock) {
            for (value in keyedCloseables.values) {
                closeQuietly(value)
            }
            for (closeable in closeables) {
                closeQuietly(closeable)
            }
            // Only the unkeyed set is emptied; keyedCloseables keeps its closed entries.
            closeables.clear()
        }
    }

    /**
     * Returns the closeable registered with the given key.
     */
    fun getCloseable(key: String): AutoCloseable? {
        synchronized(lock) { return keyedCloseables.get(key) }
    }

    fun closeQuietly(closeable: AutoCloseable?) {
        try {
            closeable?.close()
        } catch (_: Exception) {
            // Swallowed, so one failing close() leaves the others to be closed.
        }
    }
}
