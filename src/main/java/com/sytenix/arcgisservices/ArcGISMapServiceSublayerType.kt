/*
 * Mirrors the core sublayer type values as a sealed set of singleton objects, each keeping the
 * core value it stands for so it can be passed back down. Factory runs the other way, turning a
 * core value into its matching singleton, as the sublayer info's type property does.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreArcGISMapServiceSublayerType

/** The type of a map service sublayer. */
sealed class ArcGISMapServiceSublayerType(
    internal val coreArcGISMapServiceSublayerType: CoreArcGISMapServiceSublayerType
) {

    /** Feature layer. */
    object FeatureLayer : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.FEATURELAYER)

    /** A group layer. */
    object GroupLayer : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.GROUPLAYER)

    /** Network Analysis layer. */
    object NetworkAnalysisLayer : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.NETWORKANALYSISLAYER)

    /** Raster layer. */
    object RasterLayer : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.RASTERLAYER)

    /** Table. */
    object Table : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.TABLE)

    /** [ArcGISMapServiceSublayerType] is unknown. */
    object Unknown : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.UNKNOWN)

    /**
     * Any core value without a branch below throws IllegalArgumentException, so adding a core
     * value needs both a new object and a new branch.
     */
    object Factory {
        /** Returns the [ArcGISMapServiceSublayerType] for a
         *  [CoreArcGISMapServiceSublayerType].
         */
        fun convertToPublic(
            coreArcGISMapServiceSublayerType: CoreArcGISMapServiceSublayerType
        ): ArcGISMapServiceSublayerType {
            // Each branch matches one distinct value, so their order does not matter; TABLE, for
            // example, yields the Table object, the same instance on every call, so callers may
            // compare by identity.
            return when (coreArcGISMapServiceSublayerType) {
                CoreArcGISMapServiceSublayerType.RASTERLAYER -> RasterLayer
                CoreArcGISMapServiceSublayerType.TABLE -> Table
                CoreArcGISMapServiceSublayerType.GROUPLAYER -> GroupLayer
                CoreArcGISMapServiceSublayerType.NETWORKANALYSISLAYER -> NetworkAnalysisLayer
                CoreArcGISMapServiceSublayerType.FEATURELAYER -> FeatureLayer
                CoreArcGISMapServiceSublayerType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreArcGISMapServiceSublayerType enum value to public type.")
            }
        }
    }
}
