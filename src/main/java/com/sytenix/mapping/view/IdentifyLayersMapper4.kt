/*
 * Converts a core element's array value, via the shared collection conversion, into a list of
 * public layer identify results.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement

internal object IdentifyLayersMapper4 : (CoreElement) -> List<IdentifyLayerResult> {
    override fun invoke(coreElement: CoreElement): List<IdentifyLayerResult> {
        return coreElement.valueAsArray.convertToPublic()
    }
}
