package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement

/**
 * [ListImpl] is an implementation of [List] interface backed by [CoreArray]. It provides all the standard
 * properties and methods of a read-only collection and lazily evaluates its elements during
 * initialization by using the [backingList].
 *
 * There is an optional parameter [coreElementConverter] which can be passed to customize the mapping
 * of elements from internal [CoreElement] to the public value representation.
 */
internal class ListImpl<E>(internal val coreArray: CoreArray, private val coreElementConverter: CoreElementConverter<E>? = null) :
    AbstractList<E>() {

    /**
     * One lazy slot per element: each is fetched and converted on first get, then cached, so later
     * reads return the same instance.
     */
    private val backingList: MutableList<Lazy<E>> = ArrayList<Lazy<E>>(size).apply {
        repeat(this@ListImpl.size) {
            add(lazy {
                // use closes the fetched element once conversion finishes.
                coreArray.at(it).use { coreArrayElement ->
                    val coreElementConverterValue = coreElementConverter?.convertValueToPublic(coreArrayElement)
                    // A non-null converter result wins; null falls through to the default
                    // conversion below.
                    if (coreElementConverterValue != null) return@lazy coreElementConverterValue
                    checkNotNull(coreArrayElement) { "Elements of underlying CoreArray must not be null." }
                    coreArrayElement.convertToPublic() as E
                }
            })
        }
    }

    override fun get(index: Int): E {
        // An index outside 0 until size throws from backingList.
        return backingList[index].value
    }

    override val size: Int
        get() = coreArray.size.toInt()

}
