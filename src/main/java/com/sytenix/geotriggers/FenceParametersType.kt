/*
 * Mirrors the three core fence-parameters kinds as public singletons and converts core values to
 * them. FenceParameters uses it to report its kind, and the core value stored in each object
 * allows conversion back.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceParametersType

public sealed class FenceParametersType(
    internal val coreFenceParametersType: CoreFenceParametersType
) {

    public object FeatureFenceParameters : FenceParametersType(CoreFenceParametersType.FEATUREFENCEPARAMETERS)

    public object GraphicFenceParameters : FenceParametersType(CoreFenceParametersType.GRAPHICFENCEPARAMETERS)

    public object GraphicsOverlayFenceParameters : FenceParametersType(CoreFenceParametersType.GRAPHICSOVERLAYFENCEPARAMETERS)

    public object Factory {
        /**
         * Returns the matching singleton, for example GRAPHICFENCEPARAMETERS gives
         * GraphicFenceParameters; an unlisted core value throws IllegalArgumentException rather
         * than returning null.
         */
        public fun convertToPublic(coreFenceParametersType: CoreFenceParametersType): FenceParametersType =
            when (coreFenceParametersType) {
                CoreFenceParametersType.GRAPHICFENCEPARAMETERS -> GraphicFenceParameters
                CoreFenceParametersType.FEATUREFENCEPARAMETERS -> FeatureFenceParameters
                CoreFenceParametersType.GRAPHICSOVERLAYFENCEPARAMETERS -> GraphicsOverlayFenceParameters
                else -> throw IllegalArgumentException("Could not convert internal CoreFenceParametersType enum value to public type.")
            }
    }
}
