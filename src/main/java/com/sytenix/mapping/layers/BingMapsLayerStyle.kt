package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreBingMapsLayerStyle

/**
 * The Bing Maps layer style.
 */
public sealed class BingMapsLayerStyle(internal val coreBingMapsLayerStyle: CoreBingMapsLayerStyle) {

    /** An image layer with no labels. */
    public object Aerial : BingMapsLayerStyle(CoreBingMapsLayerStyle.AERIAL)

    /** An image layer with labels. */
    public object Hybrid : BingMapsLayerStyle(CoreBingMapsLayerStyle.HYBRID)

    /** A road map layer. */
    public object Road : BingMapsLayerStyle(CoreBingMapsLayerStyle.ROAD)

    /**
     * Converts internal style values to public ones.
     */
    internal object Factory {
        /**
         * The style getter on BingMapsLayer calls this, so a core value without a public
         * counterpart surfaces there as IllegalArgumentException.
         */
        fun convertToPublic(coreBingMapsLayerStyle: CoreBingMapsLayerStyle): BingMapsLayerStyle {
            return when (coreBingMapsLayerStyle) {
                CoreBingMapsLayerStyle.AERIAL -> Aerial
                CoreBingMapsLayerStyle.HYBRID -> Hybrid
                CoreBingMapsLayerStyle.ROAD -> Road
                // UNKNOWN has no public object and is rejected like any unmapped value.
                CoreBingMapsLayerStyle.UNKNOWN -> {
                    throw IllegalArgumentException("Could not convert internal BingMapsLayerStyle value to public type.")
                }
                else -> {
                    throw IllegalArgumentException("Could not convert internal CoreBingMapsLayerStyle enum value to public type.")
                }
            }
        }
    }
}
