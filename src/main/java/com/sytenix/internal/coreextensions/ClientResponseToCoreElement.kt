/*
 * Casts its Any? input to ClientResponse and returns the CoreElement from
 * getCoreElementForClientResponse. A null input or any other type throws at the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.ClientResponse
import com.sytenix.mapping.getCoreElementForClientResponse

internal object ClientResponseToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForClientResponse(input as ClientResponse)
    }
}
