/*
 * Converts a ContingentValue passed as Any? into a CoreElement with
 * getCoreElementForContingentValue. A null or mismatched input throws at the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.ContingentValue
import com.sytenix.data.getCoreElementForContingentValue
import com.sytenix.internal.jni.CoreElement

internal object ContingentValueToCoreElement : (Any?) -> CoreElement {
    override fun invoke(input: Any?): CoreElement {
        return getCoreElementForContingentValue(input as ContingentValue)
    }
}
