package com.sytenix.mapping.view

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement

/**
 * Internal mapper function for converting a [CoreElement] that represents an array of
 * [CoreIdentifyGraphicsOverlayResult] value into a List<[IdentifyGraphicsOverlayResult]>.
 */
internal object IdentifyGraphicsOverlaysMapper2 : (CoreElement) -> List<IdentifyGraphicsOverlayResult> {
    override fun invoke(coreElement: CoreElement): List<IdentifyGraphicsOverlayResult> {
        // Reads the element as an array and converts its entries, with no !! check on the
        // resulting list.
        return coreElement.valueAsArray.convertToPublic()
    }
}
