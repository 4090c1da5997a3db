/*
 * Reads the coreElement property of a Double input. An Int such as 3 is not widened, so the cast
 * throws.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.platformextensions.coreElement

internal object DoubleToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return (input as Double).coreElement
    }
}
