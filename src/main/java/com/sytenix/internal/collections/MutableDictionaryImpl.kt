/*
 * Presents a native core dictionary as a Kotlin mutable map. Keys and values are converted to core
 * elements on each call and closed right after. Values read from or written to core are also kept
 * in a local cache keyed by the public key, and the cache is never refreshed from core once
 * filled. Reads check the cache first, while writes update both the cache and core. The entries
 * view builds a fresh set each time; its iterator walks a snapshot of the core keys and yields
 * entries that read and write through the same cache and core.
 */
package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreElement
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * Mutable [Map] implementation.
 */
internal class MutableDictionaryImpl<K : Any, V>(
    val coreDictionary: CoreDictionary,
    private val convertKeyToInternal: K.() -> CoreElement = coreDictionary.keyType.toElementLambda(),
    private val convertValueToInternal: V.() -> CoreElement = coreDictionary.valueType.toElementLambda(),
    private val coreElementConverter: CoreElementConverter<V>? = null
) : AbstractMutableMap<K, V>() {

    /**
     * Cache to speed up subsequent retrievals.
     **/
    private val cache = mutableMapOf<K, V>()

    /**
     * Get an item from core at the given [coreKey].
     */
    private fun getFromCore(coreKey: CoreElement): V? =
        coreDictionary.at(coreKey)?.use { coreValue ->
            coreElementConverter?.convertValueToPublic(coreValue) ?: coreValue.convertToPublic()
        }

    /**
     * Removes all the entries from this object.
     */
    override fun clear() {
        // The cache is emptied together with core, so no value cached earlier can outlive the
        // entries it mirrored.
        cache.clear()
        coreDictionary.removeAll()
    }

    /**
     * Clears the underlying cache this object keeps.
     */
    fun clearCache() {
        // Core entries stay in place; only cached public values are dropped, so the next get or
        // entry value is read from core again.
        cache.clear()
    }

    /**
     * A cached key answers without touching core; otherwise the key is converted to a temporary
     * core element that use closes after the lookup.
     */
    override fun containsKey(key: K): Boolean {
        return if (key == null){
            false
        } else if (cache.containsKey(key)) {
            true
        } else {
            (convertKeyToInternal.invoke(key)).use { coreKey ->
                coreDictionary.contains(coreKey)
            }
        }
    }

    /**
     * Tries to retrieve a value from internal Core object and then convert it into its public representation.
     *
     * @param key (in) The key.
     *
     * @return The value or null if no entry for the given key exists.
     */
    override fun get(key: K): V? {
        if (key == null) {
            return null
        }
        // A cached value is returned as stored, even if core has changed since. A miss reads core,
        // converts with the given converter or the generic conversion, and caches the result. An
        // absent key returns null and caches nothing.
        return cache.getOrElse(key) {
            (convertKeyToInternal.invoke(key)).use { coreKey ->
                coreDictionary.at(coreKey)?.use { coreValue ->
                    val value =
                        coreElementConverter?.convertValueToPublic(coreValue) ?: coreValue.convertToPublic()
                    cache[key] = value
                    value
                }
            }
        }
    }

    /**
     * Each access builds a new view with no state of its own; all reads and writes go through this
     * map.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = MutableSetImpl()

    /**
     * Size always comes from core, since the cache may hold only some of the entries.
     */
    override val size: Int
        get() = coreDictionary.size.toInt()

    /**
     * The previous value comes from the cache when it holds a non-null value; otherwise core is
     * read before replace overwrites it. So the old value is returned, and the cache is updated
     * before core is written.
     */
    override fun put(key: K, value: V): V? =
        (convertKeyToInternal.invoke(key)).use { coreKey ->
            val valueFromInternal =
                cache.put(key, value) ?: getFromCore(coreKey)
            (convertValueToInternal.invoke(value)).use { coreValue ->
                coreDictionary.replace(coreKey, coreValue)
            }
            valueFromInternal
        }

    override fun remove(key: K): V? {
        if (key == null){
            return null
        }
        // Removal follows the same pattern as put: take the old value from the cache or, failing
        // that, from core, then remove the key from core.
        val valueFromInternal = (convertKeyToInternal.invoke(key)).use { coreKey ->
            (cache.remove(key) ?: getFromCore(coreKey))
            .also {
                coreDictionary.remove(coreKey)
            }
        }
        return valueFromInternal
    }

    /**
     * A mutable set that interfaces with a [Dictionary] object in Core.
     */
    private inner class MutableSetImpl : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

        /**
         * An entry that is already present with an equal value returns false and writes nothing;
         * anything else is put into the map.
         */
        override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
            if (contains(element)) {
                false
            } else {
                this@MutableDictionaryImpl.put(element.key, element.value)
                true
            }

        /**
         * A null from get is ambiguous. For a key stored with a null value, a null entry value and
         * a true containsKey give true. For an absent key, containsKey gives false.
         */
        override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean =
            get(element.key).let {
                if (it == null) element.value == null && this@MutableDictionaryImpl.containsKey(element.key)
                else it == element.value
            }

        override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean =
            if (contains(element)) {
                this@MutableDictionaryImpl.remove(element.key)
                true
            } else {
                false
            }

        override fun clear() = this@MutableDictionaryImpl.clear()

        override val size: Int
            get() = this@MutableDictionaryImpl.size

        /**
         * A [Map.MutableEntry] backed by a Core object.
         */
        private inner class MutableEntryImpl(coreKey: CoreElement) : MutableMap.MutableEntry<K, V> {
            /**
             * The field is nullable so dispose can release the core key; afterwards, value,
             * setValue and remove convert the public key again.
             */
            private var coreKey: CoreElement? = coreKey
            /**
             * The key is converted to its public form once, when the entry is built.
             */
            override val key: K = coreKey.convertToPublic()

            override val value: V
                get() {
                    val coreLocalKey = coreKey
                    return cache.getOrElse(key) {
                        if (coreLocalKey == null) {
                            convertKeyToInternal.invoke(key)
                                .use { getFromCoreAndCacheOrThrowIfNotPresent(key, it) }
                        } else getFromCoreAndCacheOrThrowIfNotPresent(key, coreLocalKey)
                    }
                }

            /**
             * Throws if core no longer has the key, for example when the key was removed after the
             * iterator took its key snapshot.
             */
            private fun getFromCoreAndCacheOrThrowIfNotPresent(key: K, coreKey: CoreElement): V =
                (coreDictionary.at(coreKey)
                    ?: throw ConcurrentModificationException("There is no value associated with the key $key in the dictionary. This may be due to concurrent modification of the dictionary's contents."))
                    .use {
                        val value = coreElementConverter?.convertValueToPublic(it) ?: it.convertToPublic()
                        cache.put(key, value)
                        value
                    }

            /**
             * Calling this twice does no harm, because the second call finds a null key.
             */
            fun dispose() {
                coreKey?.dispose()
                coreKey = null
            }

            /**
             * The previous value is read through the value getter, from the cache or core, before
             * the new value is cached and written to core.
             */
            override fun setValue(newValue: V): V =
                value.also {
                    cache[key] = newValue
                    convertValueToInternal.invoke(newValue).use { coreValue ->
                        coreKey?.let { localCoreKey ->
                            coreDictionary.replace(
                                localCoreKey,
                                coreValue
                            )
                        } ?: convertKeyToInternal.invoke(key).use {
                            coreDictionary.replace(
                                it,
                                coreValue
                            )
                        }
                    }
                }

            /**
             * Removes the key from the cache first, then from core.
             */
            fun remove() {
                cache.remove(key)
                coreKey.let { localCoreKey ->
                    if (localCoreKey == null) {
                        convertKeyToInternal.invoke(key).use {
                            coreDictionary.remove(it)
                        }
                    } else
                        coreDictionary.remove(localCoreKey)
                }
            }

            override fun toString(): String {
                return "$key=$value"
            }
        }

        /**
         * A mutable iterator that retrieves Dictionary entries on-the-fly.
         */
        private inner class MutableIteratorImpl : MutableIterator<MutableMap.MutableEntry<K, V>> {
            private var currentPos = 0
            private var currentEntry: MutableEntryImpl? = null
            /**
             * The core keys are fetched on the first hasNext or next call, and the size is fixed
             * from that snapshot. With three keys, positions 0 to 2 are visited, and hasNext turns
             * false at 3 whatever happens to core in the meantime.
             */
            private val coreKeys by lazy {
                coreDictionary.keys
            }

            private val size by lazy {
                coreKeys.size
            }

            override fun hasNext(): Boolean {
                return currentPos < size
            }

            override fun next(): MutableMap.MutableEntry<K, V> {
                if (!hasNext()) throw NoSuchElementException("Iterator has no more elements left.")
                // Releases the previous entry's core key before the next one is made. Entries
                // handed out earlier still work by converting their public key again.
                currentEntry?.dispose()
                return MutableEntryImpl(coreKeys.at(currentPos)).also {
                    currentEntry = it
                    currentPos++
                }
            }

            override fun remove() {
                // Removes the last returned entry from the cache and core, then releases its core
                // key.
                currentEntry?.apply {
                    remove()
                    dispose()
                }
                currentEntry = null
            }
        }

        override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = MutableIteratorImpl()
    }
}
