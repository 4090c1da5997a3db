package com.sytenix.internal.collections

/**
 * An iterator that can be reset for reuse.
 */
internal interface ResettableIterator<T> : Iterator<T> {
  /**
   * Rewind the iterator to the first index.
   */
  fun reset()
}
