package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreHeatmapRenderer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A renderer that draws point features as a heat map (the density of the points as a color ramp).
 */
public class HeatmapRenderer internal constructor(
    internal val coreHeatmapRenderer: CoreHeatmapRenderer,
    addToCache: Boolean
) : Renderer(coreHeatmapRenderer) {

    init {
        if (addToCache) Factory.cache(coreHeatmapRenderer, this)
    }

    override fun clone(): HeatmapRenderer =
        Factory.convertToPublic(coreHeatmapRenderer.clone() as CoreHeatmapRenderer)!!

    internal object Factory : WrapperCachingFactory<CoreHeatmapRenderer, HeatmapRenderer>(::HeatmapRenderer)
}
