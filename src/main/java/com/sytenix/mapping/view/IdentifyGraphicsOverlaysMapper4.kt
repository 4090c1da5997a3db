/*
 * Converts a core element's array value, via the shared collection conversion, into a list of
 * public graphics overlay identify results.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement

internal object IdentifyGraphicsOverlaysMapper4 :
    (CoreElement) -> List<IdentifyGraphicsOverlayResult> {
    override fun invoke(coreElement: CoreElement): List<IdentifyGraphicsOverlayResult> {
        return coreElement.valueAsArray.convertToPublic()
    }
}
