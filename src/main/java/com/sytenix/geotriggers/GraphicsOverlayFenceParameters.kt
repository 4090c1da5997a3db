package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGraphicsOverlayFenceParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.GraphicsOverlay

/**
 * Fence parameters for a geotrigger fence feed using the contents of a
 * graphics overlay as the input geometry.
 */
public class GraphicsOverlayFenceParameters internal constructor(
    internal val coreGraphicsOverlayFenceParameters: CoreGraphicsOverlayFenceParameters
) : FenceParameters(coreGraphicsOverlayFenceParameters) {

    public constructor(graphicsOverlay: GraphicsOverlay, bufferDistance: Double = 0.0) : this(
        CoreGraphicsOverlayFenceParameters(graphicsOverlay.coreGraphicsOverlay, bufferDistance)
    ) {
        // Keeps the caller's overlay so the getter returns that same instance instead of a new
        // wrapper.
        _graphicsOverlay = graphicsOverlay
    }

    private lateinit var _graphicsOverlay: GraphicsOverlay

    /**
     * The graphics overlay to be used as the input for the geofences.
     */
    public val graphicsOverlay: GraphicsOverlay
        get() {
            // Reached only for objects built from a core object, where the overlay is wrapped
            // once. The !! throws NullPointerException if the conversion yields null.
            if (!::_graphicsOverlay.isInitialized) {
                _graphicsOverlay = GraphicsOverlay.Factory.convertToPublic(
                    coreGraphicsOverlayFenceParameters.graphicsOverlay)!!
            }
            return _graphicsOverlay
        }

    internal object Factory : WrappingFactory<CoreGraphicsOverlayFenceParameters,
            GraphicsOverlayFenceParameters>(::GraphicsOverlayFenceParameters)
}
