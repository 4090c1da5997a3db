/*
 * Reads the coreElement property of a Short input. An Int such as 5 is not narrowed, so the cast
 * throws.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.platformextensions.coreElement

internal object ShortToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return (input as Short).coreElement
    }
}
