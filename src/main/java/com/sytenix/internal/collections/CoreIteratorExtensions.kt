package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreIterator

/**
 * Converts a [CoreIterator] to a public [Iterator].
 * If the [CoreIterator] is null then an empty [ResettableIterator] is returned.
 */
public fun <T> CoreIterator?.convertToPublic(): Iterator<T> {
    // A null core iterator gives an empty resettable iterator, so callers never need a null check.
    if (this == null) return EmptyResettableIterator()
    val outer = this
    return object : ResettableIterator<T> {
        override fun hasNext(): Boolean = outer.hasNext()

        override fun next(): T {
            // Checked first so an exhausted native iterator is never advanced.
            if (!hasNext()) throw IndexOutOfBoundsException("Iterator.next() called when hasNext() == false")
            return outer.next().convertToPublic()

        }

        fun remove() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        /**
         * Delegates to the core iterator rather than keeping any position here.
         */
        override fun reset() {
            outer.reset()
        }
    }
}
