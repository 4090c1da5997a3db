package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

/**
 * internal implementation, takes an Object as input for mapping. Always throws, as the input
 * has no known path to a CoreElement.
 * */
internal object ThrowingToCoreElement : (Any?) -> CoreElement {
    /**
     * invokes the function
     *
     * @param input an object which is to be mapped to a [CoreElement]
     */
    override fun invoke(input: Any?): CoreElement {
        // This always throws, whatever the input. A null input still reaches this message and
        // appears in it as "null".
        throw IllegalArgumentException("cannot provide conversion to a CoreElement from $input")
    }
}
