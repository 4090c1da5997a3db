@file:JvmName("MutableListImplKt")

package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreVector

/**
 * Converts a [CoreVector] into a public [MutableList].
 */
internal fun <E : Any> CoreVector.convertToPublic(): MutableListImpl<E> {
  // toInternalLambda defaults to the converter for this vector's valueType.
  return MutableListImpl(this)
}

/**
 * Creates a list of the provided size, where each element is `null`.
 */
internal fun <E> mutableListOfNull(size: Int = 0): MutableList<E?> {
  val list = ArrayList<E?>(size)
  // Nulls are added so that indices 0 until size are valid for set(). For example, size 3 gives
  // [null, null, null].
  for (i in 0 until size) {
    list.add(null)
  }
  return list
}
