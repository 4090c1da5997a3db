/*
 * Maps core feature reduction type values onto public singleton objects, converting in one
 * direction through Factory.
 */
package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreFeatureReductionType

public sealed class FeatureReductionType(
    internal val coreFeatureReductionType: CoreFeatureReductionType
) {
    /**
     * Represents the ClusteringFeatureReduction type.
     */
    public object ClusteringFeatureReduction : FeatureReductionType(CoreFeatureReductionType.CLUSTERINGFEATUREREDUCTION)

    internal object Factory {
        /**
         * Clustering maps to the ClusteringFeatureReduction object. Any other core value throws
         * IllegalArgumentException instead of returning null.
         */
        fun convertToPublic(coreFeatureReductionType: CoreFeatureReductionType): FeatureReductionType {
            return when (coreFeatureReductionType) {
                // The same singleton is returned on every call, so callers can compare by
                // identity.
                CoreFeatureReductionType.CLUSTERINGFEATUREREDUCTION -> ClusteringFeatureReduction
                else -> throw IllegalArgumentException("Could not convert internal CoreFeatureReductionType enum value to public type.")
            }
        }
    }
}
