/*
 * Wraps a native tier group and, like UtilityTier, caches itself in its factory when addToCache is
 * true. Each call to getTier or tiers asks the native object again. getTier converts the single
 * tier found by name, and tiers converts the whole native list through the shared collection
 * helper.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTierGroup
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class UtilityTierGroup internal constructor(internal val coreUtilityTierGroup: CoreUtilityTierGroup, addToCache: Boolean) {

    init {
        if (addToCache) {
            Factory.cache(coreUtilityTierGroup, this)
        }
    }

    object Factory : WrapperCachingFactory<CoreUtilityTierGroup, UtilityTierGroup>(::UtilityTierGroup)

    public val name: String
        get() = coreUtilityTierGroup.name

    /**
     * The result is nullable, and the factory's result is returned unchanged.
     */
    public fun getTier(tierName: String): UtilityTier? =
        UtilityTier.Factory.convertToPublic(coreUtilityTierGroup.getTier(tierName))

    public val tiers: List<UtilityTier>
        get() = coreUtilityTierGroup.tiers.convertToPublic()
}
