@file:JvmName("MutableDictionaryImplKt")

package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreDictionary

/**
 * Converts a [CoreDictionary] instance to a [MutableDictionaryImpl] instance.
 *
 * @param K The type of keys contained in this object.
 * @param V The type of values contained in this object.
 * @param coreElementConverter An internal object for converting the values from their core representation to their public representation.
 *
 * @return a [MutableDictionaryImpl] instance backed by the receiver [CoreDictionary] instance.
 */
internal fun <K : Any, V> CoreDictionary.convertToPublic(coreElementConverter: CoreElementConverter<V>? = null) =
    MutableDictionaryImpl<K, V>(this, coreElementConverter = coreElementConverter)
