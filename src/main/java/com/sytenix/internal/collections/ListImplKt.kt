@file:JvmName("ListImplKt")

package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement

/**
 * A null array gives an empty list, never null.
 */
@Suppress("UNCHECKED_CAST")
@JvmSynthetic
internal fun <E> CoreArray?.convertToPublic(coreElementConverter: CoreElementConverter<E>? = null): List<E> =
    this?.let { ListImpl(it, coreElementConverter) } ?: emptyList()

/**
 * Retrieves the [CoreElement] representation of this [ListImpl] used for JNI communication.
 *
 * This function creates a [CoreElement] from the underlying [CoreArray], allowing the
 * list data to be passed to native code.
 *
 * @return A [CoreElement] containing the array data from this list.
 */
@JvmSynthetic
internal fun ListImpl<*>.getCoreElementForArray(): CoreElement {
    // Built from the backing coreArray, so cached converted values play no part.
    return CoreElement.fromArray(this.coreArray)
}
