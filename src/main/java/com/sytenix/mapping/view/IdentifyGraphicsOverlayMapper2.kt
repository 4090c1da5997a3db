package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Internal mapper function for converting a [CoreElement] that represents
 * a [IdentifyGraphicsOverlayResult] value into an IdentifyGraphicsOverlayResult.
 */
internal object IdentifyGraphicsOverlayMapper2 : (CoreElement) -> IdentifyGraphicsOverlayResult {
    override fun invoke(coreElement: CoreElement): IdentifyGraphicsOverlayResult {
        // The !! makes a null conversion throw a NullPointerException, so callers never receive
        // null.
        return IdentifyGraphicsOverlayResult.Factory.convertToPublic(coreElement.valueAsIdentifyGraphicsOverlayResult)!!
    }
}
