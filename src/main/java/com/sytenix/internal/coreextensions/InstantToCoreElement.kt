/*
 * Casts the input to java.time.Instant and returns the result of getCoreElementForInstant. Other
 * types throw.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

import java.time.Instant

internal object InstantToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForInstant(input as Instant)
    }
}
