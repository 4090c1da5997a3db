/*
 * Converts CoreUtilityNetworkSourceUsageType values into public wrappers; the constructor is
 * internal, so code outside the module goes through Factory.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkSourceUsageType

public class UtilityNetworkSourceUsageType internal constructor(internal val coreUtilityNetworkSourceUsageType: CoreUtilityNetworkSourceUsageType) {
    public object Factory {
        public fun convertToPublic(coreUtilityNetworkSourceUsageType: CoreUtilityNetworkSourceUsageType): UtilityNetworkSourceUsageType = UtilityNetworkSourceUsageType(coreUtilityNetworkSourceUsageType)

        /**
         * Renamed because erasure would give both overloads one JVM signature; null returns null
         * without building a wrapper.
         */
        @JvmName("convertToPublicOrNull")
        public fun convertToPublic(coreUtilityNetworkSourceUsageType: CoreUtilityNetworkSourceUsageType?): UtilityNetworkSourceUsageType? = coreUtilityNetworkSourceUsageType?.let(::UtilityNetworkSourceUsageType)
    }
}
