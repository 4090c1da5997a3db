package com.sytenix.mapping.view

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreIdentifyGraphicsOverlayResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.popup.Popup

/**
 * The graphics of one [GraphicsOverlay] found by an identify operation on a [GeoView].
 */
public class IdentifyGraphicsOverlayResult internal constructor(
    internal val coreIdentifyGraphicsOverlayResult: CoreIdentifyGraphicsOverlayResult
) {
    private var _error: Throwable? = null

    /** The error of the identify operation on this overlay, or null when it succeeded. */
    public val error: Throwable?
        get() = _error ?: coreIdentifyGraphicsOverlayResult.error?.convertToPublic().also {
            _error = it
        }

    /** The graphics identified, topmost first. */
    public val graphics: List<Graphic>
        get() = coreIdentifyGraphicsOverlayResult.graphics.convertToPublic()

    /** The overlay the graphics belong to. */
    public val graphicsOverlay: GraphicsOverlay
        get() = GraphicsOverlay.Factory.convertToPublic(coreIdentifyGraphicsOverlayResult.graphicsOverlay)!!

    /** The popups of the identified graphics. */
    public val popups: List<Popup>
        get() = coreIdentifyGraphicsOverlayResult.popups.convertToPublic()

    public object Factory : WrappingFactory<CoreIdentifyGraphicsOverlayResult, IdentifyGraphicsOverlayResult>(
        ::IdentifyGraphicsOverlayResult
    )
}

/**
 * Wraps the core identify graphics overlay result in a new CoreElement on every read.
 */
internal val IdentifyGraphicsOverlayResult.coreElementForIdentifyGraphicsOverlayResult: CoreElement
    get() = CoreElement.fromIdentifyGraphicsOverlayResult(this.coreIdentifyGraphicsOverlayResult)
