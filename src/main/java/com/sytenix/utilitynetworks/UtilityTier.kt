/*
 * Wraps a native utility tier and, when addToCache is true, registers itself with the caching
 * factory against its native object. Name and rank are read straight from the native object, and
 * trace configuration and topology type are converted again on every access.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTier
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class UtilityTier internal constructor (internal val coreUtilityTier: CoreUtilityTier, addToCache: Boolean) {

    init {
        // Registration happens during construction, so the wrapper is in the cache before any
        // caller can use it.
        if (addToCache) {
            Factory.cache(coreUtilityTier, this)
        }
    }

    object Factory : WrapperCachingFactory<CoreUtilityTier, UtilityTier>(::UtilityTier)

    /**
     * Nothing is cached here, and whatever the factory returns, including null, is handed straight
     * to the caller.
     */
    public val defaultTraceConfiguration: UtilityTraceConfiguration?
        get() = UtilityTraceConfiguration.Factory.convertToPublic(coreUtilityTier.defaultTraceConfiguration)

    public val name: String
        get() = coreUtilityTier.name

    public val rank: Int
        get() = coreUtilityTier.rank

    public val topologyType: UtilityTierTopologyType
        get() = UtilityTierTopologyType.Factory.convertToPublic(coreUtilityTier.topologyType)
}
