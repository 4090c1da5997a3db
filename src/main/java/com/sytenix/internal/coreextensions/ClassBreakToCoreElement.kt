/*
 * Maps an untyped input to a CoreElement through getCoreElementForClassBreak. A null input, or one
 * that is not a ClassBreak, makes the cast throw.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.symbology.ClassBreak
import com.sytenix.mapping.symbology.getCoreElementForClassBreak

internal object ClassBreakToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForClassBreak(input as ClassBreak)
    }
}
