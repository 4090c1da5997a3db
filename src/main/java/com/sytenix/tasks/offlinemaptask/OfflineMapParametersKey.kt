/*
 * Wraps a core offline-map parameters key so that parameters can be indexed by a layer, a service
 * feature table or a utility network. Each public constructor builds a new core key from the given
 * object and registers the wrapper in Factory's cache. clone copies the core key and asks Factory
 * to wrap the copy. Equality and hashing both use the core key.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.jni.CoreOfflineMapParametersKey
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.Layer
import com.sytenix.utilitynetworks.UtilityNetwork

/**
 * An item by which to index [OfflineMapParameters].
 */
public class OfflineMapParametersKey(
    internal val coreOfflineMapParametersKey: CoreOfflineMapParametersKey,
    addToCache: Boolean
) {

    init {
        // The wrapper is cached against its core key only when addToCache is true, and each public
        // constructor passes true.
        if (addToCache) Factory.cache(coreOfflineMapParametersKey, this)
    }

    public constructor(layer: Layer) : this(CoreOfflineMapParametersKey(layer.coreLayer), true)

    public constructor(table: ServiceFeatureTable) : this(
        CoreOfflineMapParametersKey(
            table.coreServiceFeatureTable
        ),
        true
    )

    public constructor(utilityNetwork: UtilityNetwork) : this(
        CoreOfflineMapParametersKey(
            utilityNetwork.coreUtilityNetwork
        ),
        true
    )

    /**
     * The service URL.
     */
    public val serviceUrl: String
        get() = coreOfflineMapParametersKey.serviceURL

    /**
     * The parameters key type.
     */
    public val type: OfflineMapParametersType
        get() = OfflineMapParametersType.Factory.convertToPublic(coreOfflineMapParametersKey.type)

    /**
     * Returns a copy of this object.
     */
    public fun clone(): OfflineMapParametersKey {
        return coreOfflineMapParametersKey.run {
            // The !! throws if Factory returns null for the cloned core key.
            Factory.convertToPublic(clone())!!
        }
    }

    override fun equals(other: Any?): Boolean {
        // two instances are equal if both are of this type and their core objects are equal
        return if (other == null || other !is OfflineMapParametersKey) {
            false
        } else {
            // Two distinct wrappers count as equal when their core keys compare equal.
            coreOfflineMapParametersKey == other.coreOfflineMapParametersKey
        }
    }

    override fun hashCode(): Int {
        // The core key's hash is narrowed to Int, matching equals, which also compares core keys.
        return coreOfflineMapParametersKey.hash().toInt()
    }

    public object Factory :
        WrapperCachingFactory<CoreOfflineMapParametersKey, OfflineMapParametersKey>(::OfflineMapParametersKey)
}
