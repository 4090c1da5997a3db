package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

/**
 * Internal implementation, takes an Object as input for mapping. The input is
 * allowed to be nullable, however if that is the case, or if the input yields no CoreElement,
 * an empty CoreElement is returned.
 */
internal object NullableToCoreElement : (Any?) -> CoreElement {
    /**
     * invokes the function
     *
     * @param input an object (can be nullable) which is to be mapped to a [CoreElement]
     */
    override fun invoke(input: Any?): CoreElement {
        // The elvis covers both a null input and a null result from getCoreElement(), so callers
        // never receive null.
        return input?.getCoreElement() ?: CoreElement()
    }
}
