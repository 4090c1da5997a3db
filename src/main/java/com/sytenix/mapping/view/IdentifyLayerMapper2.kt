package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Internal mapper function for converting a [CoreElement] that represents
 * a [IdentifyLayerResult] value into an IdentifyLayerResult.
 */
internal object IdentifyLayerMapper2 : (CoreElement) -> IdentifyLayerResult {
    override fun invoke(coreElement: CoreElement): IdentifyLayerResult {
        // The !! makes a null conversion throw instead of returning a nullable result.
        return IdentifyLayerResult.Factory.convertToPublic(coreElement.valueAsIdentifyLayerResult)!!
    }
}
