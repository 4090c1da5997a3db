/*
 * Casts an untyped input to Contingency and returns the CoreElement from
 * getCoreElementForContingency. Null or other types throw at the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.Contingency
import com.sytenix.data.getCoreElementForContingency
import com.sytenix.internal.jni.CoreElement

internal object ContingencyToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForContingency(input as Contingency)
    }
}
