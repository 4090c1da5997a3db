package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreClusteringFeatureReduction
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.Renderer

/**
 *  Feature reduction that groups features into clusters, which are drawn with the [Renderer]
 *  of this [ClusteringFeatureReduction].
 */
public class ClusteringFeatureReduction(
    internal val coreClusteringFeatureReduction: CoreClusteringFeatureReduction
) : AggregationFeatureReduction(coreClusteringFeatureReduction) {

    /**
     * Constructs a clustering feature reduction with the given renderer.
     *
     * @param renderer The renderer to use.
     */
    public constructor(renderer: Renderer) : this(CoreClusteringFeatureReduction(renderer.coreRenderer)) {
        // Keeps the renderer wrapper passed in, alongside the core object built from its core
        // renderer.
        _renderer = renderer
    }

    /**
     * The maximum symbol size for the clustering feature reduction. NaN or negative values reset it to 70.
     */
    public var maxSymbolSize: Double
        get() = coreClusteringFeatureReduction.maxSymbolSize
        set(value) {
            // NaN fails every comparison, so it is checked on its own. For example, -5 or NaN
            // stores 70, while 0 is kept as 0.
            coreClusteringFeatureReduction.maxSymbolSize = if (value.isNaN() || value < 0) 70.0 else value
        }

    /**
     * The minimum symbol size for the clustering feature reduction. NaN or negative values reset it to 12.
     */
    public var minSymbolSize: Double
        get() = coreClusteringFeatureReduction.minSymbolSize
        set(value) {
            // Same rule as the maximum, with 12 as the fallback. Nothing here stops a minimum
            // larger than the maximum.
            coreClusteringFeatureReduction.minSymbolSize = if (value.isNaN() || value < 0) 12.0 else value
        }

    /**
     * The clustering radius. NaN or negative values reset it to 60.
     */
    public var radius: Double
        get() = coreClusteringFeatureReduction.radius
        set(value) {
            // Same rule again, with 60 as the fallback for NaN or a negative radius.
            coreClusteringFeatureReduction.radius = if (value.isNaN() || value < 0) 60.0 else value
        }

    /**
     * Wraps an existing core clustering object. The base factory calls it after matching the core
     * object type.
     */
    internal object Factory :
        WrappingFactory<CoreClusteringFeatureReduction, ClusteringFeatureReduction>(::ClusteringFeatureReduction)
}
