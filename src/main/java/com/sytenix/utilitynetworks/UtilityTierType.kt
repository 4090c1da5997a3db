/*
 * Maps the native hierarchical and partitioned tier type values to singleton public objects. Each
 * object keeps its native value for the reverse lookup.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTierType

sealed class UtilityTierType(internal val coreUtilityTierType: CoreUtilityTierType) {

    object Hierarchical : UtilityTierType(CoreUtilityTierType.HIERARCHICAL)

    object Partitioned : UtilityTierType(CoreUtilityTierType.PARTITIONED)

    object Factory {
        /**
         * Any native value other than HIERARCHICAL or PARTITIONED reaches the else branch and
         * throws IllegalArgumentException.
         */
        fun convertToPublic(coreUtilityTierType: CoreUtilityTierType):
            UtilityTierType = when (coreUtilityTierType) {
          CoreUtilityTierType.HIERARCHICAL -> Hierarchical
          CoreUtilityTierType.PARTITIONED -> Partitioned
          else -> throw IllegalArgumentException("Could not convert internal CoreUtilityTierType enum value to public type.")
        }
    }
}
