/*
 * Converts a core element's layer identify result into the public type.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

internal object IdentifyLayerMapper4 : (CoreElement) -> IdentifyLayerResult {
    override fun invoke(coreElement: CoreElement): IdentifyLayerResult {
        // Throws NullPointerException when conversion gives null.
        return IdentifyLayerResult.Factory.convertToPublic(coreElement.valueAsIdentifyLayerResult)!!
    }
}
