package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGraphicsRenderingMode

/**
 * How the graphics of a [GraphicsOverlay] are drawn: redrawn as the view changes ([Dynamic]) or drawn
 * into the map image ([Static]).
 */
public sealed class GraphicsRenderingMode(internal val coreGraphicsRenderingMode: CoreGraphicsRenderingMode) {
    public object Dynamic : GraphicsRenderingMode(CoreGraphicsRenderingMode.DYNAMIC)

    public object Static : GraphicsRenderingMode(CoreGraphicsRenderingMode.STATIC)

    public object Factory {
        public fun convertToPublic(coreGraphicsRenderingMode: CoreGraphicsRenderingMode): GraphicsRenderingMode =
            when (coreGraphicsRenderingMode) {
                CoreGraphicsRenderingMode.DYNAMIC -> Dynamic
                CoreGraphicsRenderingMode.STATIC -> Static
            }
    }
}
