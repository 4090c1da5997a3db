/*
 * Casts the input to Color and returns getCoreElementForColor's result. Null and other types
 * throw.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.Color
import com.sytenix.internal.jni.CoreElement

internal object ColorToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForColor(input as Color)
    }
}
