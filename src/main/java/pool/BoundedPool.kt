/*
 * Keeps up to maxSize reusable objects in a fixed array used as a stack, so acquire returns the
 * most recently released one.
 */
package pool

import androidx.core.util.Pools.Pool

/**
 * @param maxSize The max pool size. Must be a positive number.
 */
internal open class BoundedPool<T : Any>(maxSize: Int) : Pool<T> {

    private val items: Array<Any?>
    private var size: Int = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        this.items = arrayOfNulls<Any>(maxSize)
    }

    private fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        return if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex]
            // Clearing the slot stops the pool from keeping a reference to an instance it has
            // handed out.
            items[lastPooledIndex] = null
            size--
            instance as T
        } else {
            null
        }
    }

    override fun release(instance: T): Boolean {
        // Releasing an instance already pooled, checked by identity, throws IllegalStateException;
        // with maxSize 2 and two pooled, a third release returns false and the object is not kept.
        check(!contains(instance)) { "Already in the pool!" }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }
}
