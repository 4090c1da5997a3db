/*
 * Maps the native mesh and radial tier topology values to singleton public objects. Each object
 * keeps its native value, and Factory converts native values back to these objects.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTierTopologyType

sealed class UtilityTierTopologyType(internal val coreUtilityTierTopologyType: CoreUtilityTierTopologyType) {

    object Mesh : UtilityTierTopologyType(CoreUtilityTierTopologyType.MESH)

    object Radial : UtilityTierTopologyType(CoreUtilityTierTopologyType.RADIAL)

    object Factory {
        /**
         * Any native value other than MESH or RADIAL throws IllegalArgumentException, so a new
         * native constant needs a matching branch.
         */
        fun convertToPublic(coreUtilityTierTopologyType: CoreUtilityTierTopologyType):
            UtilityTierTopologyType = when (coreUtilityTierTopologyType) {
          CoreUtilityTierTopologyType.MESH -> Mesh
          CoreUtilityTierTopologyType.RADIAL -> Radial
          else -> throw IllegalArgumentException("Could not convert internal CoreUtilityTierTopologyType enum value to public type.")
        }
    }
}
