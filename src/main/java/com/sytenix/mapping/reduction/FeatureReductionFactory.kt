/*
 * Chooses the public wrapper for a core feature reduction according to the core object's type.
 */
package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreClusteringFeatureReduction
import com.sytenix.internal.jni.CoreFeatureReduction
import com.sytenix.internal.jni.CoreFeatureReductionType
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class FeatureReductionFactory :
    ArcGISFactory<CoreFeatureReduction, FeatureReduction>() {
    /**
     * Null input, or any type other than clustering, yields null. Clustering is cast and handed to
     * the ClusteringFeatureReduction factory, and its result is asserted non-null.
     */
    override fun convertToPublic(coreObject: CoreFeatureReduction?): FeatureReduction? =
        when (coreObject?.objectType) {
            CoreFeatureReductionType.CLUSTERINGFEATUREREDUCTION ->
                ClusteringFeatureReduction.Factory.convertToPublic(coreObject as CoreClusteringFeatureReduction)!!

            else -> null
        }
}
