package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreAggregationFeatureReduction
import com.sytenix.internal.jni.CoreClusteringFeatureReduction
import com.sytenix.mapping.symbology.Renderer

/**
 * A feature reduction that draws groups of features as aggregates (the base of
 * [ClusteringFeatureReduction]), with the [renderer] the aggregates are drawn with.
 */
public sealed class AggregationFeatureReduction(
    internal val coreAggregationFeatureReduction: CoreAggregationFeatureReduction
) : FeatureReduction(coreAggregationFeatureReduction) {

    /**
     * The wrapper of the renderer, kept once read or set so reads return the same object.
     */
    internal var _renderer: Renderer? = null

    /**
     * The renderer the aggregates are drawn with.
     */
    public var renderer: Renderer?
        get() = _renderer ?: Renderer.Factory.convertToPublic(coreAggregationFeatureReduction.renderer).also {
            _renderer = it
        }
        set(value) {
            _renderer = value
            coreAggregationFeatureReduction.setRenderer(value?.coreRenderer)
        }

    /**
     * Converts a core aggregation feature reduction to the wrapper of its kind; one of no known
     * kind gives null.
     */
    public object Factory {
        public fun convertToPublic(
            coreAggregationFeatureReduction: CoreAggregationFeatureReduction?
        ): AggregationFeatureReduction? = when (coreAggregationFeatureReduction) {
            is CoreClusteringFeatureReduction ->
                ClusteringFeatureReduction.Factory.convertToPublic(coreAggregationFeatureReduction)
            else -> null
        }
    }
}
