package com.sytenix.internal.collections

/**
 * An iterator over nothing, for a missing core iterator.
 */
internal class EmptyResettableIterator<T> : ResettableIterator<T> {
    override fun hasNext(): Boolean = false

    override fun next(): T = throw NoSuchElementException()

    override fun reset() {}
}
