/*
 * Converts a core element's graphics overlay identify result into the public result type.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

internal object IdentifyGraphicsOverlayMapper4 :
    (CoreElement) -> IdentifyGraphicsOverlayResult {
    override fun invoke(coreElement: CoreElement): IdentifyGraphicsOverlayResult {
        // Throws NullPointerException when conversion gives null.
        return IdentifyGraphicsOverlayResult.Factory.convertToPublic(coreElement.valueAsIdentifyGraphicsOverlayResult)!!
    }
}
