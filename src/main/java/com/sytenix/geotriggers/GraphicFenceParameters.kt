/*
 * Wraps core graphic fence parameters, built either from an iterable of graphics converted to a
 * core array or from a buffer distance alone. The graphics list is read from the core object on
 * first access and cached for later reads.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGraphicFenceParameters
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.Graphic

/**
 * Fence parameters for a geotrigger fence feed using a collection of
 * graphics as the input geometry.
 */
public class GraphicFenceParameters internal constructor(
    internal val coreGraphicFenceParameters: CoreGraphicFenceParameters
) : FenceParameters(coreGraphicFenceParameters) {

    /**
     * With both defaults, graphics is an empty ArrayList and bufferDistance is 0.0, so the core
     * object is created with no graphics.
     */
    public constructor (
        graphics: Iterable<Graphic> = ArrayList(),
        bufferDistance: Double = 0.0
    ) : this(CoreGraphicFenceParameters(graphics.createCoreArray(CoreElementType.GRAPHIC), bufferDistance))

    public constructor(bufferDistance: Double) : this(CoreGraphicFenceParameters(bufferDistance))

    private lateinit var _graphics: MutableListImpl<Graphic>

    /**
     * The graphics to be used as the input for the geofences.
     */
    @Suppress("UNCHECKED_CAST")
    public val graphics: MutableList<Graphic>
        get() {
            // The wrapper is built only once, so every later call returns the same list object and
            // callers' mutations act on that one instance.
            if (!::_graphics.isInitialized) {
                val coreGraphics = coreGraphicFenceParameters.graphics
                _graphics = coreGraphics.convertToPublic()
            }
            return _graphics
        }

    internal object Factory : WrappingFactory<CoreGraphicFenceParameters, GraphicFenceParameters>(::GraphicFenceParameters)
}
