package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkSourceType

/**
 * Indicates the type of back-end data source that the [UtilityNetworkSource]
 * represents.
 */
public sealed class UtilityNetworkSourceType(internal val coreUtilityNetworkSourceType: CoreUtilityNetworkSourceType) {

    /**
     * The network source is of type edge.
     */
    public object Edge : UtilityNetworkSourceType(CoreUtilityNetworkSourceType.EDGE)

    /**
     * The network source is of type junction.
     */
    public object Junction : UtilityNetworkSourceType(CoreUtilityNetworkSourceType.JUNCTION)

    internal object Factory {
        fun convertToPublic(coreUtilityNetworkSourceType: CoreUtilityNetworkSourceType): UtilityNetworkSourceType {
            // Maps each core enum value onto its singleton object, so results can be compared by
            // identity. Any core value other than JUNCTION or EDGE throws IllegalArgumentException
            // instead of returning null.
            val result: UtilityNetworkSourceType = when (coreUtilityNetworkSourceType) {
                CoreUtilityNetworkSourceType.JUNCTION -> Junction
                CoreUtilityNetworkSourceType.EDGE -> Edge
                else -> throw IllegalArgumentException("Could not convert internal CoreUtilityNetworkSourceType enum value to public type.")
            }
            return result
        }
    }
}
