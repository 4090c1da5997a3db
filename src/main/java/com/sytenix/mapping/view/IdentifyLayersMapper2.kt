package com.sytenix.mapping.view

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement

/**
 * Internal mapper function for converting a [CoreElement] that represents an array of
 * [CoreIdentifyLayerResult] value into a List<[IdentifyLayerResult]>.
 */
internal object IdentifyLayersMapper2 : (CoreElement) -> List<IdentifyLayerResult> {
    override fun invoke(coreElement: CoreElement): List<IdentifyLayerResult> {
        // Converts the array entries to layer results, and the list is returned without a !!
        // check.
        return coreElement.valueAsArray.convertToPublic()
    }
}
